/*
 * Holds the fixed table of mask presets that the app offers, as one public array built once when
 * the class loads. Each entry pairs a mask drawable with the overlay drawn on top of it and the
 * thumbnail shown when picking. The two numbers are passed as whole-number literals, and several
 * entries use 0 for one or both of them. Callers read entries by position, so the order of the
 * array is the order the presets appear in.
 */
package dallavan.com.photoblender.utils;

import dallavan.com.photoblender.model.MaskItem;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * Preset masks. Each entry holds two float values, the mask drawable,
 * the overlay drawable and the preview drawable.
 */
public class MaskPresets {

    /**
     * The array holds 44 entries, valid indexes 0 to 43. The first two share the bath bubble mask
     * and overlay and differ only in their preview drawable. The last four follow a separate
     * mask_N, fg_N, preview_N resource naming. Only the reference is final: the slots themselves
     * can be reassigned, and every caller shares the same element objects.
     */
    public static final MaskItem[] PRESETS = new MaskItem[]{
            new MaskItem(88, 72, R.drawable.bath_bubble_mask, R.drawable.bath_bubble, R.drawable.no_pattern),
            new MaskItem(88, 72, R.drawable.bath_bubble_mask, R.drawable.bath_bubble, R.drawable.pip_recylcer_ic_210),
            new MaskItem(125, 60, R.drawable.glass_crack_mask, R.drawable.glass_crack_overlay, R.drawable.pip_recylcer_ic_237),
            new MaskItem(53, 139, R.drawable.fishbowl_mask, R.drawable.fishbowl_overlay, R.drawable.pip_recylcer_ic_205),
            new MaskItem(289, 15, R.drawable.bottle_mask, R.drawable.bottle_overlay, R.drawable.pip_recylcer_ic_201),
            new MaskItem(77, 92, R.drawable.bubbles_mask, R.drawable.bubbles_overlay, R.drawable.pip_recylcer_ic_232),
            new MaskItem(0, 0, R.drawable.zip_mask, R.drawable.zip_overlay, R.drawable.pip_recylcer_ic_236),
            new MaskItem(165, 35, R.drawable.mask_coffee_love, R.drawable.shade_coffee_love, R.drawable.pip_recylcer_ic_223),
            new MaskItem(103, 129, R.drawable.six_zip_mask, R.drawable.six_zip_overlay, R.drawable.pip_recylcer_ic_233),
            new MaskItem(68, 175, R.drawable.apple_glass_mask, R.drawable.apple_glass_overlay, R.drawable.pip_recylcer_ic_234),
            new MaskItem(134, 87, R.drawable.phone2_mask, R.drawable.phone2_overlay, R.drawable.pip_recylcer_ic_228),
            new MaskItem(154, 205, R.drawable.glass_cup_mask, R.drawable.glass_cup_overlay, R.drawable.pip_recylcer_ic_231),
            new MaskItem(83, 204, R.drawable.bottle_4_mask, R.drawable.bottle_4_overlay, R.drawable.pip_recylcer_ic_211),
            new MaskItem(68, 69, R.drawable.panel_mask, R.drawable.panel_overlay, R.drawable.pip_recylcer_ic_213),
            new MaskItem(183, 139, R.drawable.jar_mask, R.drawable.jar_overlay, R.drawable.pip_recylcer_ic_208),
            new MaskItem(40, 44, R.drawable.heart_mask, R.drawable.heart_overlay, R.drawable.pip_recylcer_ic_207),
            new MaskItem(0, 111, R.drawable.mask_book, R.drawable.shade_book, R.drawable.pip_recylcer_ic_222),
            new MaskItem(430, 5, R.drawable.drop_mask, R.drawable.drop_overlay, R.drawable.pip_recylcer_ic_204),
            new MaskItem(20, 251, R.drawable.umbrella_mask, R.drawable.umbrella_overlay, R.drawable.pip_recylcer_ic_238),
            new MaskItem(178, 175, R.drawable.foot_ball_mask, R.drawable.football_overlay, R.drawable.pip_recylcer_ic_227),
            new MaskItem(86, 201, R.drawable.apple_mask, R.drawable.apple_overlay, R.drawable.pip_recylcer_ic_212),
            new MaskItem(62, 238, R.drawable.frame_rope_mask, R.drawable.frame_rope_overlay, R.drawable.pip_recylcer_ic_215),
            new MaskItem(262, 208, R.drawable.balloon_mask, R.drawable.balloon_overlay, R.drawable.pip_recylcer_ic_200),
            new MaskItem(116, 194, R.drawable.glass_plate_mask, R.drawable.glass_plate_overlay, R.drawable.pip_recylcer_ic_230),
            new MaskItem(323, 0, R.drawable.window_mask, R.drawable.window_overlay, R.drawable.pip_recylcer_ic_239),
            new MaskItem(16, 114, R.drawable.open_book_mask, R.drawable.open_book_overlay, R.drawable.pip_recylcer_ic_235),
            new MaskItem(30, 21, R.drawable.mask_empty_milk_bottle, R.drawable.shade_empty_milk_bottle6, R.drawable.pip_recylcer_ic_226),
            new MaskItem(49, 131, R.drawable.bubble_mask, R.drawable.bubble_overlay, R.drawable.pip_recylcer_ic_202),
            new MaskItem(245, 10, R.drawable.bulb_mask, R.drawable.bulb_overlay, R.drawable.pip_recylcer_ic_203),
            new MaskItem(74, 16, R.drawable.frame_mask, R.drawable.frame_overlay, R.drawable.pip_recylcer_ic_206),
            new MaskItem(83, 59, R.drawable.plaket_mask, R.drawable.plaket_overlay, R.drawable.pip_recylcer_ic_218),
            new MaskItem(51, 312, R.drawable.pot_mask, R.drawable.pot_overlay, R.drawable.pip_recylcer_ic_229),
            new MaskItem(86, 110, R.drawable.mask_water_heart, R.drawable.shade_water_heart, R.drawable.pip_recylcer_ic_217),
            new MaskItem(236, 147, R.drawable.lense_mask, R.drawable.lense_overlay, R.drawable.pip_recylcer_ic_209),
            new MaskItem(359, 105, R.drawable.phone_mask, R.drawable.phone_overlay, R.drawable.pip_recylcer_ic_216),
            new MaskItem(223, 222, R.drawable.mask_bubble, R.drawable.shade_bubble, R.drawable.pip_recylcer_ic_220),
            new MaskItem(19, 221, R.drawable.mask_water_drop, R.drawable.shade_water_drop, R.drawable.pip_recylcer_ic_225),
            new MaskItem(125, 105, R.drawable.mask_macbook, R.drawable.shade_macbook, R.drawable.pip_recylcer_ic_219),
            new MaskItem(146, 215, R.drawable.mask_glass_water, R.drawable.shade_glass_water, R.drawable.pip_recylcer_ic_221),
            new MaskItem(11, 0, R.drawable.mask_steam_window, R.drawable.shade_steam_glass, R.drawable.pip_recylcer_ic_224),
            new MaskItem(345, 115, R.drawable.mask_0, R.drawable.fg_0, R.drawable.preview_0),
            new MaskItem(80, 105, R.drawable.mask_1, R.drawable.fg_1, R.drawable.preview_1),
            new MaskItem(65, 230, R.drawable.mask_2, R.drawable.fg_2, R.drawable.preview_2),
            new MaskItem(65, 70, R.drawable.mask_4, R.drawable.fg_4, R.drawable.preview_4),
    };

}
