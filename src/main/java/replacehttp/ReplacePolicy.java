package replacehttp;

/** Tells whether a saved "http:" host is to be used as "https:". */
public interface ReplacePolicy {
    boolean shouldReplace();
}
