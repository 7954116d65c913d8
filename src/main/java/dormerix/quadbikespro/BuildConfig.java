package dormerix.quadbikespro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
