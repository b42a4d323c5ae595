/*
 * Groups fixed integer resource IDs by resource kind in nested holder classes, plus StyleableIds
 * arrays of attribute IDs alongside small integer positions. Nothing here computes or reads a
 * value at runtime; every member is a static final field set from a literal or an array literal,
 * and each class, outer and nested, has only a private constructor so none is instantiated.
 * Because the int fields are compile-time constants, code that reads them gets the values copied
 * in when it is compiled, so a changed value reaches that code only after it is recompiled.
 */
package app.res.ids;

public final class AppResourceIds {
    private AppResourceIds() {}

    /**
     * A single-constant holder; the pattern of public constants plus a private constructor repeats
     * in every nested class below.
     */
    public static final class AnimIds {
        public static final int animIdA = 2131427395;
        private AnimIds() {}
    }

    /**
     * Twelve attribute IDs in ascending order; attrIdC through attrIdH run consecutively from
     * 2130969095 to 2130969100, attrIdI through attrIdK from 2130969102 to 2130969104, and several
     * of these values reappear inside the StyleableIds arrays, so a change here should be mirrored
     * there.
     */
    public static final class AttrIds {
        public static final int attrIdA = 2130968624;
        public static final int attrIdB = 2130969093;
        public static final int attrIdC = 2130969095;
        public static final int attrIdD = 2130969096;
        public static final int attrIdE = 2130969097;
        public static final int attrIdF = 2130969098;
        public static final int attrIdG = 2130969099;
        public static final int attrIdH = 2130969100;
        public static final int attrIdI = 2130969102;
        public static final int attrIdJ = 2130969103;
        public static final int attrIdK = 2130969104;
        public static final int attrIdL = 2130969856;
        private AttrIds() {}
    }

    /**
     * colorIdA and colorIdB are consecutive values, while colorIdC and colorIdD sit further up
     * with a gap of two between them.
     */
    public static final class ColorIds {
        public static final int colorIdA = 2131100454;
        public static final int colorIdB = 2131100455;
        public static final int colorIdC = 2131100467;
        public static final int colorIdD = 2131100469;
        private ColorIds() {}
    }

    /**
     * Two consecutive runs: dimenIdA to dimenIdG cover seven values from 2131166070 to 2131166076,
     * and dimenIdH to dimenIdV cover fifteen from 2131166765 to 2131166779.
     */
    public static final class DimenIds {
        public static final int dimenIdA = 2131166070;
        public static final int dimenIdB = 2131166071;
        public static final int dimenIdC = 2131166072;
        public static final int dimenIdD = 2131166073;
        public static final int dimenIdE = 2131166074;
        public static final int dimenIdF = 2131166075;
        public static final int dimenIdG = 2131166076;
        public static final int dimenIdH = 2131166765;
        public static final int dimenIdI = 2131166766;
        public static final int dimenIdJ = 2131166767;
        public static final int dimenIdK = 2131166768;
        public static final int dimenIdL = 2131166769;
        public static final int dimenIdM = 2131166770;
        public static final int dimenIdN = 2131166771;
        public static final int dimenIdO = 2131166772;
        public static final int dimenIdP = 2131166773;
        public static final int dimenIdQ = 2131166774;
        public static final int dimenIdR = 2131166775;
        public static final int dimenIdS = 2131166776;
        public static final int dimenIdT = 2131166777;
        public static final int dimenIdU = 2131166778;
        public static final int dimenIdV = 2131166779;
        private DimenIds() {}
    }

    /**
     * Six consecutive values, one per letter, from drawableIdA at 2130837509 to drawableIdF at
     * 2130837514.
     */
    public static final class DrawableIds {
        public static final int drawableIdA = 2130837509;
        public static final int drawableIdB = 2130837510;
        public static final int drawableIdC = 2130837511;
        public static final int drawableIdD = 2130837512;
        public static final int drawableIdE = 2130837513;
        public static final int drawableIdF = 2130837514;
        private DrawableIds() {}
    }

    public static final class LayoutIds {
        public static final int layoutIdA = 2130771996;
        private LayoutIds() {}
    }

    /**
     * Seven menu IDs in ascending order, where B and C, D and E, and F and G each form an adjacent
     * pair.
     */
    public static final class MenuIds {
        public static final int menuIdA = 2131558441;
        public static final int menuIdB = 2131558629;
        public static final int menuIdC = 2131558630;
        public static final int menuIdD = 2131558637;
        public static final int menuIdE = 2131558638;
        public static final int menuIdF = 2131558642;
        public static final int menuIdG = 2131558643;
        private MenuIds() {}
    }

    public static final class RawIds {
        public static final int rawIdA = 2131886498;
        private RawIds() {}
    }

    /**
     * stringIdA sits two below stringIdB, and the rest then run without gaps from stringIdB at
     * 2131231288 to stringIdL at 2131231298, eleven values in all.
     */
    public static final class StringIds {
        public static final int stringIdA = 2131231286;
        public static final int stringIdB = 2131231288;
        public static final int stringIdC = 2131231289;
        public static final int stringIdD = 2131231290;
        public static final int stringIdE = 2131231291;
        public static final int stringIdF = 2131231292;
        public static final int stringIdG = 2131231293;
        public static final int stringIdH = 2131231294;
        public static final int stringIdI = 2131231295;
        public static final int stringIdJ = 2131231296;
        public static final int stringIdK = 2131231297;
        public static final int stringIdL = 2131231298;
        private StringIds() {}
    }

    /**
     * Seven style IDs in ascending order; styleIdA and styleIdB are adjacent, and so are styleIdF
     * and styleIdG.
     */
    public static final class StyleIds {
        public static final int styleIdA = 2131952078;
        public static final int styleIdB = 2131952079;
        public static final int styleIdC = 2131952081;
        public static final int styleIdD = 2131952084;
        public static final int styleIdE = 2131952086;
        public static final int styleIdF = 2131952442;
        public static final int styleIdG = 2131952443;
        private StyleIds() {}
    }

    /**
     * Pairs int arrays of attribute IDs with plain int positions; no code here ties a position to
     * an array, so the only link is which array an index reaches in range, as traced on each array
     * below.
     */
    public static final class StyleableIds {
        /**
         * Five entries; styleableIndexA to C select the first three, and the fourth entry equals
         * attrIdA.
         */
        public static final int[] styleableArrayA = new int[] { 16843173, 16843551, 16844359, 2130968624, 2130969199 };
        public static final int styleableIndexA = 0;
        public static final int styleableIndexB = 1;
        public static final int styleableIndexC = 2;
        /**
         * Two entries, covered by styleableIndexE at 0 and styleableIndexF at 1.
         */
        public static final int[] styleableArrayD = new int[] { 16842755, 16842961 };
        public static final int styleableIndexE = 0;
        public static final int styleableIndexF = 1;
        /**
         * Seven entries: the first six equal attrIdC through attrIdH in order, and the seventh,
         * 2130969101, matches no AttrIds constant; styleableIndexH through N at 0 to 6 address
         * every entry once.
         */
        public static final int[] styleableArrayG = new int[] { 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101 };
        public static final int styleableIndexH = 0;
        public static final int styleableIndexI = 1;
        public static final int styleableIndexJ = 2;
        public static final int styleableIndexK = 3;
        public static final int styleableIndexL = 4;
        public static final int styleableIndexM = 5;
        public static final int styleableIndexN = 6;
        /**
         * Ten entries, the last five equal to attrIdB, attrIdI, attrIdJ, attrIdK and attrIdL;
         * styleableIndexP at 8 picks attrIdK's value and styleableIndexQ at 9 picks attrIdL's.
         */
        public static final int[] styleableArrayO = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969093, 2130969102, 2130969103, 2130969104, 2130969856 };
        public static final int styleableIndexP = 8;
        public static final int styleableIndexQ = 9;
        public static final int styleableIndexR = 10;
        public static final int styleableIndexS = 11;
        /**
         * Two entries, matched by styleableIndexU at 0 and styleableIndexV at 1.
         */
        public static final int[] styleableArrayT = new int[] { 16843173, 16844052 };
        public static final int styleableIndexU = 0;
        public static final int styleableIndexV = 1;
        /**
         * Three entries; its first and third values also make up styleableArrayD.
         */
        public static final int[] styleableArrayZ = new int[] { 16842755, 16842960, 16842961 };
        /**
         * Two runs of positions follow, B to F counting 0 to 4 and H to N counting 0 to 6, the
         * same numbers as styleableIndexH to N.
         */
        public static final int styleableValueB = 0;
        public static final int styleableValueC = 1;
        public static final int styleableValueD = 2;
        public static final int styleableValueE = 3;
        public static final int styleableValueF = 4;
        public static final int styleableValueH = 0;
        public static final int styleableValueI = 1;
        public static final int styleableValueJ = 2;
        public static final int styleableValueK = 3;
        public static final int styleableValueL = 4;
        public static final int styleableValueM = 5;
        public static final int styleableValueN = 6;
        /**
         * Twelve entries; styleableIndexO at 7 and styleableValueP to Y at 0 to 9 all fall inside
         * its range.
         */
        public static final int[] styleableArrayGroup = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
        public static final int styleableIndexO = 7;
        public static final int styleableValueP = 0;
        public static final int styleableValueQ = 1;
        public static final int styleableValueR = 2;
        public static final int styleableValueS = 3;
        public static final int styleableValueT = 4;
        public static final int styleableValueU = 5;
        public static final int styleableValueV = 6;
        public static final int styleableValueW = 7;
        public static final int styleableValueX = 8;
        public static final int styleableValueY = 9;
        private StyleableIds() {}
    }

    /**
     * View IDs in ascending numeric order, though the names do not sort the same way: the
     * single-letter Small names come first, then the plain capitals, then the two-letter Small
     * names.
     */
    public static final class ViewIds {
        /**
         * viewIdSmallA through viewIdG form one unbroken run of 33 values from 2131361808 to
         * 2131361840.
         */
        public static final int viewIdSmallA = 2131361808;
        public static final int viewIdSmallB = 2131361809;
        public static final int viewIdSmallC = 2131361810;
        public static final int viewIdSmallD = 2131361811;
        public static final int viewIdSmallE = 2131361812;
        public static final int viewIdSmallF = 2131361813;
        public static final int viewIdSmallG = 2131361814;
        public static final int viewIdSmallH = 2131361815;
        public static final int viewIdSmallI = 2131361816;
        public static final int viewIdSmallJ = 2131361817;
        public static final int viewIdSmallK = 2131361818;
        public static final int viewIdSmallL = 2131361819;
        public static final int viewIdSmallM = 2131361820;
        public static final int viewIdSmallN = 2131361821;
        public static final int viewIdSmallO = 2131361822;
        public static final int viewIdSmallP = 2131361823;
        public static final int viewIdSmallQ = 2131361824;
        public static final int viewIdSmallR = 2131361825;
        public static final int viewIdSmallS = 2131361826;
        public static final int viewIdSmallT = 2131361827;
        public static final int viewIdSmallU = 2131361828;
        public static final int viewIdSmallV = 2131361829;
        public static final int viewIdSmallW = 2131361830;
        public static final int viewIdSmallX = 2131361831;
        public static final int viewIdSmallY = 2131361832;
        public static final int viewIdSmallZ = 2131361833;
        public static final int viewIdA = 2131361834;
        public static final int viewIdB = 2131361835;
        public static final int viewIdC = 2131361836;
        public static final int viewIdD = 2131361837;
        public static final int viewIdE = 2131361838;
        public static final int viewIdF = 2131361839;
        public static final int viewIdG = 2131361840;
        /**
         * From here on the values stay sorted but are spaced unevenly, so a constant's place in
         * the list gives no way to compute its value.
         */
        public static final int viewIdH = 2131361852;
        public static final int viewIdI = 2131361854;
        public static final int viewIdJ = 2131361855;
        public static final int viewIdK = 2131361861;
        public static final int viewIdL = 2131361862;
        public static final int viewIdM = 2131361897;
        public static final int viewIdN = 2131361927;
        public static final int viewIdO = 2131362107;
        public static final int viewIdP = 2131362185;
        public static final int viewIdQ = 2131362260;
        public static final int viewIdR = 2131362261;
        public static final int viewIdS = 2131362321;
        public static final int viewIdT = 2131362323;
        public static final int viewIdU = 2131362407;
        public static final int viewIdV = 2131362410;
        public static final int viewIdW = 2131362445;
        public static final int viewIdX = 2131362446;
        public static final int viewIdY = 2131362557;
        public static final int viewIdZ = 2131362560;
        /**
         * viewIdSmallAa follows viewIdZ by one, carrying the ascending order into the two-letter
         * names.
         */
        public static final int viewIdSmallAa = 2131362561;
        public static final int viewIdSmallAb = 2131362562;
        public static final int viewIdSmallAc = 2131362635;
        public static final int viewIdSmallAd = 2131362636;
        public static final int viewIdSmallAe = 2131362711;
        public static final int viewIdSmallAf = 2131362757;
        public static final int viewIdSmallAg = 2131362758;
        public static final int viewIdSmallAh = 2131362759;
        public static final int viewIdSmallAi = 2131362760;
        public static final int viewIdSmallAj = 2131362764;
        public static final int viewIdSmallAk = 2131362766;
        public static final int viewIdSmallAl = 2131362767;
        public static final int viewIdSmallAm = 2131362768;
        public static final int viewIdSmallAn = 2131362770;
        public static final int viewIdSmallAo = 2131362771;
        public static final int viewIdSmallAp = 2131362791;
        public static final int viewIdSmallAq = 2131362792;
        public static final int viewIdSmallAr = 2131362855;
        public static final int viewIdSmallAs = 2131362857;
        public static final int viewIdSmallAt = 2131362858;
        public static final int viewIdSmallAu = 2131362860;
        private ViewIds() {}
    }
}
