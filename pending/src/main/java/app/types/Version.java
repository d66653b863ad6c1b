package app.types;

public final class Version {
    public static final Version INSTANCE = new Version();

    /**
     * Builds a new BaseViewHolder from 2, 1, 0 on every call.
     */
    public static final BaseViewHolder createDefault() {
        return  new BaseViewHolder(2, 1, 0);
    }
}
