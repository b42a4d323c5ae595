/*
 * Holds string prefix and type constants plus one process-wide map from category to asset names.
 * register merges a caller's map into it, replacing the list of any category that is already
 * present.
 */
package app.scrapbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ScrapbookRegistry
{
	public static final String bgPrefix = "bg_";
	public static final String borderPrefix = "border_";
	public static final String layoutPrefix = "layout_";

	public static final String stickerType = "sticker";
	public static final String squareFrameType = "square_frame";

	public static Map<String, ArrayList<String>> assetsByCategory = new HashMap<>();

	public static void register(Map<String, ArrayList<String>> assetsByCategory)
	{
		ScrapbookRegistry.assetsByCategory.putAll(assetsByCategory);
	}
}
