package adapter;

/**
 * The adapter builder's chain as Java code writes it: each delegate filled in is added, the next one to fill comes back,
 * and the last one is added when the adapter is built.
 */
public final class AdapterDsl {
    private AdapterDsl() {
    }

    public static DelegateBuilder addDelegate(AdapterBuilder builder, DelegateBuilder delegate) {
        builder.addDelegate(delegate);
        return new DelegateBuilder();
    }

    public static DelegateAdapter build(AdapterBuilder builder, DelegateBuilder lastDelegate) {
        builder.addDelegate(lastDelegate);
        return builder.build();
    }
}
