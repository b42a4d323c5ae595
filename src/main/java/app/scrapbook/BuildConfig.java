package app.scrapbook;

public final class BuildConfig
{
	public static final boolean DEBUG = false;
	public static final String PACKAGE_NAME = "example.app.lib_scrapbook";
	public static final String BUILD_TYPE = "release";
}
