/*
 * Builds the in-memory sticker catalogue as static lists: nine groups of PNG names numbered from
 * 0, and a flat list holding the first sticker of each group. loadStickers rebuilds both lists
 * from scratch, while clearStickers empties them and sets them to null. Callers reading the static
 * fields must therefore load again after a clear. The size of each group is fixed in loadStickers.
 */
package dallavan.com.photoblender.utils;

import dallavan.com.photoblender.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class StickerData {


    private static final String LOG_TAG = "y";


    /**
     * After a load, holds one entry per group, all named "0.png" with their group index, nine in
     * total.
     */
    public static ArrayList<SelectableItem> stickers = new ArrayList<>();
    /**
     * Replaced by a new list on each load, so code holding the old list sees it emptied rather
     * than refilled.
     */
    public static ArrayList<List<SelectableItem>> stickerGroups = new ArrayList<>();

    public static String stickerFolder = "stickers/";
    public static final int STICKER_GROUP_0 = 0;
    public static final int STICKER_GROUP_1 = 1;
    public static final int STICKER_GROUP_2 = 2;
    public static final int STICKER_GROUP_3 = 3;
    public static final int STICKER_GROUP_4 = 4;
    public static final int STICKER_GROUP_5 = 5;
    public static final int STICKER_GROUP_6 = 6;
    public static final int STICKER_GROUP_7 = 7;
    public static final int STICKER_GROUP_8 = 8;
    public static final int STICKER_MAX_COUNT = 35;


    public static void loadStickers() {

        // Recreates the lists if clearStickers set them to null.
        if (stickers == null) stickers = new ArrayList<SelectableItem>();
        if (stickerGroups == null) stickerGroups = new ArrayList<>();
        // Removing a list from itself empties it in place, so holders of the stickers reference
        // see the new contents.
        stickers.removeAll(stickers);
        stickerGroups.removeAll(stickerGroups);
        ArrayList<List<SelectableItem>> list = new ArrayList<List<SelectableItem>>();
        // Group sizes by index are 7, 7, 7, 6, 7, 5, 7, 6, 7, for 59 items in all; group 3, for
        // example, holds 0.png to 5.png tagged with index 3.
        for (int i = 0; i < 9; i++) {
            ArrayList<SelectableItem> stickerItems = new ArrayList<SelectableItem>();
            if (i == 0) {
                for (int j = 0; j < 7; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 1) {
                for (int j = 0; j < 7; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 2) {
                for (int j = 0; j < 7; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 3) {
                for (int j = 0; j < 6; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 4) {
                for (int j = 0; j < 7; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 5) {
                for (int j = 0; j < 5; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 6) {
                for (int j = 0; j < 7; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 7) {
                for (int j = 0; j < 6; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            } else if (i == 8) {
                for (int j = 0; j < 7; j++) {
                    stickerItems.add(new SelectableItem(j + ".png", i));
                }
                list.add(stickerItems);
            }
            // Runs for every group and adds that group's first sticker as its representative in
            // the flat list.
            stickers.add(new SelectableItem("0.png", i));
        }
        stickerGroups = list;

        // Reads the sizes of groups 0 and 1, which the loop above always creates.
        Logger.log(LOG_TAG, "getListSticker: " + list.get(0).size() + " " + list.get(1).size());
    }

    /**
     * Leaves both fields null; the next loadStickers call recreates them.
     */
    public static void clearStickers() {
        if (stickers != null) {
            stickers.clear();
            stickers = null;
        }
        if (stickerGroups != null) {
            stickerGroups.clear();
            stickerGroups = null;
        }
    }
}
