/*
 * Runs a Callback that supplies a value and returns an Object result.
 */
package async;

public interface Runner {

    interface Callback {
        Object getValue();
    }

    Object run(Callback runnerCallback);
}
