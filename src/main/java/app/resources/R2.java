/*
 * Holds int constants in static nested holder classes, one holder per kind of value. R2 and every
 * holder have only a private constructor, so none can be instantiated from outside and the values
 * are read as static fields. Styleable pairs each int[] with index constants that pick positions
 * in it, and several array entries equal constants declared in Attr. Every Styleable array is
 * sorted in ascending order.
 */
package app.resources;

/**
 * Declared final with a private constructor, so it cannot be subclassed and serves only as a
 * namespace for its nested classes.
 */
public final class R2 {

    private R2() {
    }

    /**
     * Some of these values reappear inside the Styleable arrays. For example, attr_0030 equals the
     * entry at index 3 of attrs5.
     */
    public static final class Attr {
        /**
         * Every constant here is a static final int with a literal value, so it is a compile-time
         * constant. javac copies the value into any class that reads it, and such classes must be
         * recompiled when a value changes.
         */
        public static final int attr_0030 = 2130968624;
        public static final int attr_0205 = 2130969093;
        public static final int attr_0207 = 2130969095;
        public static final int attr_0208 = 2130969096;
        public static final int attr_0209 = 2130969097;
        public static final int attr_020a = 2130969098;
        public static final int attr_020b = 2130969099;
        public static final int attr_020c = 2130969100;
        public static final int attr_020e = 2130969102;
        public static final int attr_020f = 2130969103;
        public static final int attr_0210 = 2130969104;
        /**
         * Same value as the last entry of Styleable.attrs10.
         */
        public static final int attr_0500 = 2130969856;

        private Attr() {
        }
    }

    /**
     * Four values forming two adjacent pairs.
     */
    public static final class Bool {
        public static final int bool_001b = 2131099675;
        public static final int bool_001c = 2131099676;
        public static final int bool_0326 = 2131100454;
        public static final int bool_0327 = 2131100455;

        private Bool() {
        }
    }

    /**
     * Two runs of values, each rising by one per constant: 2131166070 to 2131166076, and
     * 2131166765 to 2131166779.
     */
    public static final class Color2 {
        public static final int color_0376 = 2131166070;
        public static final int color_0377 = 2131166071;
        public static final int color_0378 = 2131166072;
        public static final int color_0379 = 2131166073;
        public static final int color_037a = 2131166074;
        public static final int color_037b = 2131166075;
        public static final int color_037c = 2131166076;
        public static final int color_062d = 2131166765;
        public static final int color_062e = 2131166766;
        public static final int color_062f = 2131166767;
        public static final int color_0630 = 2131166768;
        public static final int color_0631 = 2131166769;
        public static final int color_0632 = 2131166770;
        public static final int color_0633 = 2131166771;
        public static final int color_0634 = 2131166772;
        public static final int color_0635 = 2131166773;
        public static final int color_0636 = 2131166774;
        public static final int color_0637 = 2131166775;
        public static final int color_0638 = 2131166776;
        public static final int color_0639 = 2131166777;
        public static final int color_063a = 2131166778;
        public static final int color_063b = 2131166779;

        private Color2() {
        }
    }

    /**
     * Values rise by one from 2131231288 to 2131231298. drawable_0236 sits two below the start of
     * that run.
     */
    public static final class Drawable2 {
        public static final int drawable_0236 = 2131231286;
        public static final int drawable_0238 = 2131231288;
        public static final int drawable_0239 = 2131231289;
        public static final int drawable_023a = 2131231290;
        public static final int drawable_023b = 2131231291;
        public static final int drawable_023c = 2131231292;
        public static final int drawable_023d = 2131231293;
        public static final int drawable_023e = 2131231294;
        public static final int drawable_023f = 2131231295;
        public static final int drawable_0240 = 2131231296;
        public static final int drawable_0241 = 2131231297;
        public static final int drawable_0242 = 2131231298;

        private Drawable2() {
        }
    }

    /**
     * Declaration order is not value order. The low run id_0010 to id_0029 is interleaved with
     * higher ids; for example, id_0010 (2131361808) follows id_0301 (2131362561).
     */
    public static final class Id {
        public static final int id_002a = 2131361834;
        public static final int id_002b = 2131361835;
        public static final int id_002c = 2131361836;
        public static final int id_002d = 2131361837;
        public static final int id_002e = 2131361838;
        public static final int id_002f = 2131361839;
        public static final int id_0030 = 2131361840;
        public static final int id_003c = 2131361852;
        public static final int id_003e = 2131361854;
        public static final int id_003f = 2131361855;
        public static final int id_0045 = 2131361861;
        public static final int id_0046 = 2131361862;
        public static final int id_0069 = 2131361897;
        public static final int id_0087 = 2131361927;
        public static final int id_013b = 2131362107;
        public static final int id_0189 = 2131362185;
        public static final int id_01d4 = 2131362260;
        public static final int id_0211 = 2131362321;
        public static final int id_0213 = 2131362323;
        public static final int id_0267 = 2131362407;
        public static final int id_026a = 2131362410;
        public static final int id_028d = 2131362445;
        public static final int id_028e = 2131362446;
        public static final int id_02fd = 2131362557;
        public static final int id_0300 = 2131362560;
        public static final int id_0301 = 2131362561;
        public static final int id_0010 = 2131361808;
        public static final int id_0302 = 2131362562;
        public static final int id_0011 = 2131361809;
        public static final int id_034b = 2131362635;
        public static final int id_0012 = 2131361810;
        public static final int id_034c = 2131362636;
        public static final int id_0013 = 2131361811;
        public static final int id_03c5 = 2131362757;
        public static final int id_0014 = 2131361812;
        public static final int id_03c6 = 2131362758;
        public static final int id_0015 = 2131361813;
        public static final int id_03c7 = 2131362759;
        public static final int id_0016 = 2131361814;
        public static final int id_03c8 = 2131362760;
        public static final int id_0017 = 2131361815;
        public static final int id_03cc = 2131362764;
        public static final int id_0018 = 2131361816;
        public static final int id_03ce = 2131362766;
        public static final int id_0019 = 2131361817;
        public static final int id_03cf = 2131362767;
        public static final int id_001a = 2131361818;
        public static final int id_03d0 = 2131362768;
        public static final int id_001b = 2131361819;
        public static final int id_03d2 = 2131362770;
        public static final int id_001c = 2131361820;
        public static final int id_03d3 = 2131362771;
        public static final int id_001d = 2131361821;
        public static final int id_03e7 = 2131362791;
        public static final int id_001e = 2131361822;
        public static final int id_03e8 = 2131362792;
        public static final int id_001f = 2131361823;
        public static final int id_0020 = 2131361824;
        public static final int id_0021 = 2131361825;
        public static final int id_0022 = 2131361826;
        public static final int id_0023 = 2131361827;
        public static final int id_0024 = 2131361828;
        public static final int id_0025 = 2131361829;
        public static final int id_0026 = 2131361830;
        public static final int id_0027 = 2131361831;
        public static final int id_0028 = 2131361832;
        public static final int id_0029 = 2131361833;

        private Id() {
        }
    }

    public static final class Layout {
        public static final int layout_0043 = 2131427395;

        private Layout() {
        }
    }

    /**
     * Values rise with gaps, from 2131558441 up to 2131558643.
     */
    public static final class Dimen {
        public static final int dimen_0029 = 2131558441;
        public static final int dimen_00e5 = 2131558629;
        public static final int dimen_00e6 = 2131558630;
        public static final int dimen_00ed = 2131558637;
        public static final int dimen_00ee = 2131558638;
        public static final int dimen_00f2 = 2131558642;
        public static final int dimen_00f3 = 2131558643;

        private Dimen() {
        }
    }

    /**
     * Inside R2 this nested class shadows java.lang.String, so any code added within R2 must write
     * java.lang.String to refer to the text type.
     */
    public static final class String {
        public static final int string_01a2 = 2131886498;

        private String() {
        }
    }

    /**
     * Five values in one close run and two more in a second run higher up.
     */
    public static final class Style {
        public static final int style_01ce = 2131952078;
        public static final int style_01cf = 2131952079;
        public static final int style_01d1 = 2131952081;
        public static final int style_01d4 = 2131952084;
        public static final int style_01d6 = 2131952086;
        public static final int style_033a = 2131952442;
        public static final int style_033b = 2131952443;

        private Style() {
        }
    }

    /**
     * Each attrsN_k constant equals k, the index of an entry in the array with the same prefix.
     * For example, attrs12[attrs12_3] reads 16843170.
     */
    public static final class Styleable {
        public static final int attrs12_0 = 0;
        public static final int attrs12_1 = 1;
        public static final int attrs12_2 = 2;
        public static final int attrs12_3 = 3;
        public static final int attrs12_4 = 4;
        public static final int attrs12_5 = 5;
        public static final int attrs12_6 = 6;
        public static final int attrs12_7 = 7;
        public static final int attrs12_8 = 8;
        public static final int attrs12_9 = 9;
        public static final int attrs12_10 = 10;
        public static final int attrs12_11 = 11;
        public static final int attrs2_0 = 0;
        public static final int attrs2_1 = 1;
        /**
         * attrs5 and attrs2 both begin with 16843173, so index 0 of either array holds the same
         * value.
         */
        public static final int[] attrs5 = {16843173, 16843551, 16844359, 2130968624, 2130969199};
        public static final int attrs5_0 = 0;
        public static final int attrs5_1 = 1;
        public static final int attrs5_2 = 2;
        public static final int attrs5_3 = 3;
        public static final int attrs5_4 = 4;
        /**
         * Entries 0 to 5 equal Attr.attr_0207 through Attr.attr_020c, in that order.
         */
        public static final int[] attrs7 = {2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101};
        public static final int attrs7_0 = 0;
        public static final int attrs7_1 = 1;
        public static final int attrs7_2 = 2;
        public static final int attrs7_3 = 3;
        public static final int attrs7_4 = 4;
        public static final int attrs7_5 = 5;
        public static final int attrs7_6 = 6;
        /**
         * Entries 5 to 9 equal Attr.attr_0205, attr_020e, attr_020f, attr_0210 and attr_0500, in
         * that order. The first five entries are all smaller.
         */
        public static final int[] attrs10 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969102, 2130969103, 2130969104, 2130969856};
        public static final int attrs10_0 = 0;
        public static final int attrs10_1 = 1;
        public static final int attrs10_2 = 2;
        public static final int attrs10_3 = 3;
        public static final int attrs10_4 = 4;
        public static final int attrs10_5 = 5;
        public static final int attrs10_6 = 6;
        public static final int attrs10_7 = 7;
        public static final int attrs10_8 = 8;
        public static final int attrs10_9 = 9;
        /**
         * Twelve entries, one for each of attrs12_0 through attrs12_11.
         */
        public static final int[] attrs12 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries, matching attrs2_0 and attrs2_1.
         */
        public static final int[] attrs2 = {16843173, 16844052};

        private Styleable() {
        }
    }
}
