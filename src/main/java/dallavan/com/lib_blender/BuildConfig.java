package dallavan.com.lib_blender;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "dallavan.com.lib_blender";
  public static final String BUILD_TYPE = "release";
}
