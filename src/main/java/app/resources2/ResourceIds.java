/*
 * Android resource ID constants, grouped by resource kind in nested classes that cannot be
 * instantiated, plus styleable arrays of attribute IDs and index constants used to read positions
 * out of them. Every scalar is a static final int with a constant initializer, so the Java
 * compiler copies its value into each class that uses it, and callers must be recompiled after a
 * value here changes. Within each kind the IDs rise in declaration order, often by one, with gaps
 * where no constant is defined.
 */
package app.resources2;

public final class ResourceIds
{
	/**
	 * The private constructor keeps this constants-only class from being instantiated outside it;
	 * each nested class repeats the pattern.
	 */
	private ResourceIds()
	{

	}

	/**
	 * Several of these attribute IDs reappear inside the styleable arrays below, so changing one
	 * here without the matching array entry leaves the two disagreeing.
	 */
	public static final class AttrIds
	{
		private AttrIds()
		{
		}

		public static final int attrA = 2130968624; //0x7f040030
		public static final int attrB = 2130968990;
		public static final int attrC = 2130968998;
		public static final int attrD = 2130969093;
		/**
		 * attrE to attrJ run consecutively from 2130969095 to 2130969100; attrK skips 2130969101.
		 */
		public static final int attrE = 2130969095;
		public static final int attrF = 2130969096;
		public static final int attrG = 2130969097;
		public static final int attrH = 2130969098;
		public static final int attrI = 2130969099;
		public static final int attrJ = 2130969100;
		public static final int attrK = 2130969102;
		public static final int attrL = 2130969103;
		public static final int attrM = 2130969104;
		public static final int attrN = 2130969856;
	}

	/**
	 * Two consecutive pairs: integerA and integerB differ by one, as do integerC and integerD.
	 */
	public static final class IntegerIds
	{
		private IntegerIds()
		{
		}

		public static final int integerA = 2131099675;
		public static final int integerB = 2131099676;
		public static final int integerC = 2131100454;
		public static final int integerD = 2131100455;
	}

	/**
	 * Two consecutive runs: dimenA to dimenH cover 2131166070 to 2131166077, eight values for
	 * eight names, and dimenI to dimenW cover 2131166765 to 2131166779, fifteen values for fifteen
	 * names.
	 */
	public static final class DimenIds
	{
		private DimenIds()
		{
		}

		public static final int dimenA = 2131166070;
		public static final int dimenB = 2131166071;
		public static final int dimenC = 2131166072;
		public static final int dimenD = 2131166073;
		public static final int dimenE = 2131166074;
		public static final int dimenF = 2131166075;
		public static final int dimenG = 2131166076;
		public static final int dimenH = 2131166077;
		public static final int dimenI = 2131166765;
		public static final int dimenJ = 2131166766;
		public static final int dimenK = 2131166767;
		public static final int dimenL = 2131166768;
		public static final int dimenM = 2131166769;
		public static final int dimenN = 2131166770;
		public static final int dimenO = 2131166771;
		public static final int dimenP = 2131166772;
		public static final int dimenQ = 2131166773;
		public static final int dimenR = 2131166774;
		public static final int dimenS = 2131166775;
		public static final int dimenT = 2131166776;
		public static final int dimenU = 2131166777;
		public static final int dimenV = 2131166778;
		public static final int dimenW = 2131166779;
	}

	/**
	 * 2131231287 is skipped between layoutA and layoutB, after which layoutB to layoutL run
	 * consecutively up to 2131231298.
	 */
	public static final class LayoutIds
	{
		private LayoutIds()
		{
		}

		public static final int layoutA = 2131231286;
		public static final int layoutB = 2131231288;
		public static final int layoutC = 2131231289;
		public static final int layoutD = 2131231290;
		public static final int layoutE = 2131231291;
		public static final int layoutF = 2131231292;
		public static final int layoutG = 2131231293;
		public static final int layoutH = 2131231294;
		public static final int layoutI = 2131231295;
		public static final int layoutJ = 2131231296;
		public static final int layoutK = 2131231297;
		public static final int layoutL = 2131231298;
	}

	/**
	 * viewA to viewAG are consecutive: viewAG is 2131361840, 32 above viewA, which matches
	 * 0x7f0a0030 minus 0x7f0a0010 = 0x20 in the hexadecimal comments.
	 */
	public static final class ViewIds
	{
		private ViewIds()
		{
		}

		public static final int viewA = 2131361808; //0x7f0a0010
		public static final int viewB = 2131361809; //0x7f0a0011
		public static final int viewC = 2131361810; //0x7f0a0012
		public static final int viewD = 2131361811; //0x7f0a0013
		public static final int viewE = 2131361812; //0x7f0a0014
		public static final int viewF = 2131361813; //0x7f0a0015
		public static final int viewG = 2131361814; //0x7f0a0016
		public static final int viewH = 2131361815; //0x7f0a0017
		public static final int viewI = 2131361816; //0x7f0a0018
		public static final int viewJ = 2131361817; //0x7f0a0019
		public static final int viewK = 2131361818; //0x7f0a001a
		public static final int viewL = 2131361819; //0x7f0a001b
		public static final int viewM = 2131361820; //0x7f0a001c
		public static final int viewN = 2131361821; //0x7f0a001d
		public static final int viewO = 2131361822; //0x7f0a001e
		public static final int viewP = 2131361823; //0x7f0a001f
		public static final int viewQ = 2131361824; //0x7f0a0020
		public static final int viewR = 2131361825; //0x7f0a0021
		public static final int viewS = 2131361826; //0x7f0a0022
		public static final int viewT = 2131361827; //0x7f0a0023
		public static final int viewU = 2131361828; //0x7f0a0024
		public static final int viewV = 2131361829; //0x7f0a0025
		public static final int viewW = 2131361830; //0x7f0a0026
		public static final int viewX = 2131361831; //0x7f0a0027
		public static final int viewY = 2131361832; //0x7f0a0028
		public static final int viewZ = 2131361833; //0x7f0a0029
		public static final int viewAA = 2131361834; //0x7f0a002a
		public static final int viewAB = 2131361835; //0x7f0a002b
		public static final int viewAC = 2131361836; //0x7f0a002c
		public static final int viewAD = 2131361837; //0x7f0a002d
		public static final int viewAE = 2131361838; //0x7f0a002e
		public static final int viewAF = 2131361839; //0x7f0a002f
		public static final int viewAG = 2131361840; //0x7f0a0030
		/**
		 * From viewAH on, the values stop being consecutive; viewAH is 0x7f0a003c, twelve above
		 * viewAG's 0x7f0a0030, so a new ID cannot be found by adding one to its predecessor.
		 */
		public static final int viewAH = 2131361852; //0x7f0a003c
		public static final int viewAI = 2131361854; //0x7f0a003e
		public static final int viewAJ = 2131361855; //0x7f0a003f
		public static final int viewAK = 2131361861; //0x7f0a0045
		public static final int viewAL = 2131361862; //0x7f0a0046
		public static final int viewAM = 2131361897; //0x7f0a0069
		public static final int viewAN = 2131361927; //0x7f0a0087
		public static final int viewAO = 2131362107; //0x7f0a013b
		public static final int viewAP = 2131362185; //0x7f0a0189
		public static final int viewAQ = 2131362260; //0x7f0a01d4
		public static final int viewAR = 2131362321; //0x7f0a0211
		public static final int viewAS = 2131362323; //0x7f0a0213
		public static final int viewAT = 2131362407; //0x7f0a0267
		public static final int viewAU = 2131362410; //0x7f0a026a
		public static final int viewAV = 2131362445; //0x7f0a028d
		public static final int viewAW = 2131362446; //0x7f0a028e
		public static final int viewAX = 2131362557; //0x7f0a02fd
		public static final int viewAY = 2131362560; //0x7f0a0300
		public static final int viewAZ = 2131362561; //0x7f0a0301
		/**
		 * After viewAZ the names continue with a lowercase second letter, viewAa to viewAo, while
		 * the values keep rising.
		 */
		public static final int viewAa = 2131362562; //0x7f0a0302
		public static final int viewAb = 2131362635; //0x7f0a034b
		public static final int viewAc = 2131362636; //0x7f0a034c
		public static final int viewAd = 2131362757; //0x7f0a03c5
		public static final int viewAe = 2131362758; //0x7f0a03c6
		public static final int viewAf = 2131362759; //0x7f0a03c7
		public static final int viewAg = 2131362760; //0x7f0a03c8
		public static final int viewAh = 2131362764; //0x7f0a03cc
		public static final int viewAi = 2131362766; //0x7f0a03ce
		public static final int viewAj = 2131362767; //0x7f0a03cf
		public static final int viewAk = 2131362768; //0x7f0a03d0
		public static final int viewAl = 2131362770; //0x7f0a03d2
		public static final int viewAm = 2131362771; //0x7f0a03d3
		public static final int viewAn = 2131362791; //0x7f0a03e7
		public static final int viewAo = 2131362792; //0x7f0a03e8
	}

	public static final class MenuIds
	{
		private MenuIds()
		{
		}

		public static final int menuA = 2131427395; //0x7f0b0043
	}

	/**
	 * stringB and stringC, stringD and stringE, and stringF and stringG form consecutive pairs.
	 */
	public static final class StringIds
	{
		private StringIds()
		{
		}

		public static final int stringA = 2131558441;
		public static final int stringB = 2131558629;
		public static final int stringC = 2131558630;
		public static final int stringD = 2131558637;
		public static final int stringE = 2131558638;
		public static final int stringF = 2131558642;
		public static final int stringG = 2131558643;
	}

	public static final class StyleIds
	{
		private StyleIds()
		{
		}

		public static final int styleA = 2131886498;
	}

	/**
	 * textA and textB are consecutive, as are textF and textG.
	 */
	public static final class TextIds
	{
		private TextIds()
		{
		}

		public static final int textA = 2131952078;
		public static final int textB = 2131952079;
		public static final int textC = 2131952081;
		public static final int textD = 2131952084;
		public static final int textE = 2131952086;
		public static final int textF = 2131952442;
		public static final int textG = 2131952443;
	}

	/**
	 * Each int array lists attribute IDs in ascending order, and the index constants are positions
	 * used to read the matching value from the TypedArray that obtainStyledAttributes returns for
	 * such an array. Inserting an attribute into an array shifts the position of every later
	 * entry, so the index constants for those entries must move with it.
	 */
	public static final class StyleableIds
	{
		private StyleableIds()
		{
		}

		/**
		 * Entries that match no AttrIds constant, such as 16843173, come from outside this class;
		 * 2130968624 here equals attrA.
		 */
		public static final int[] styleableGroupA = new int[] { 16843173, 16843551, 16844359, 2130968624, 2130969199 };
		public static final int styleableIndexA = 9;
		/**
		 * Twelve attribute IDs in ascending order, none of them an AttrIds constant.
		 */
		public static final int[] styleableGroupB = new int[] {
			16843165,
			16843166,
			16843169,
			16843170,
			16843171,
			16843172,
			16843265,
			16843275,
			16844048,
			16844049,
			16844050,
			16844051
		};
		/**
		 * styleableIndexC to styleableIndexN run from 0 to 11, one position for each of the twelve
		 * entries of styleableGroupB, in the same order.
		 */
		public static final int styleableIndexC = 0;
		public static final int styleableIndexD = 1;
		public static final int styleableIndexE = 2;
		public static final int styleableIndexF = 3;
		public static final int styleableIndexG = 4;
		public static final int styleableIndexH = 5;
		public static final int styleableIndexI = 6;
		public static final int styleableIndexJ = 7;
		public static final int styleableIndexK = 8;
		public static final int styleableIndexL = 9;
		public static final int styleableIndexM = 10;
		public static final int styleableIndexN = 11;
		/**
		 * Holds only attrC, so position 0 is the only one inside this array.
		 */
		public static final int[] styleableGroupG = new int[] { 2130968998 };
		public static final int styleableIndexb = 0;
		public static final int styleableIndexc = 1;
		public static final int styleableIndexd = 2;
		public static final int styleableIndexe = 3;
		public static final int styleableIndexf = 4;
		public static final int styleableIndexh = 0;
		/**
		 * Seven entries: the first six equal attrE to attrJ, while 2130969101 matches no AttrIds
		 * constant.
		 */
		public static final int[] styleableGroupI = new int[] {
			2130969095,
			2130969096,
			2130969097,
			2130969098,
			2130969099,
			2130969100,
			2130969101
		};
		/**
		 * styleableIndexj to styleableIndexp run from 0 to 6, one for each entry of
		 * styleableGroupI.
		 */
		public static final int styleableIndexj = 0;
		public static final int styleableIndexk = 1;
		public static final int styleableIndexl = 2;
		public static final int styleableIndexm = 3;
		public static final int styleableIndexn = 4;
		public static final int styleableIndexo = 5;
		public static final int styleableIndexp = 6;
		/**
		 * Two entries, neither an AttrIds constant; 16843173 also opens styleableGroupA.
		 */
		public static final int[] styleableGroupO = new int[] { 16843173, 16844052 };
		public static final int styleableIndexr = 0;
		public static final int styleableIndexs = 1;
		public static final int styleableIndext = 2;
		public static final int styleableIndexu = 3;
		public static final int styleableIndexv = 4;
		public static final int styleableIndexw = 5;
		public static final int styleableIndexx = 6;
		public static final int styleableIndexy = 7;
		public static final int styleableIndexz = 8;
		public static final int styleableIndexP = 0;
		/**
		 * The last five entries equal attrD, attrK, attrL, attrM and attrN, and the first five
		 * match no AttrIds constant, so the array stays in ascending order.
		 */
		public static final int[] styleableGroupQ = new int[] {
			16844082,
			16844083,
			16844095,
			16844143,
			16844144,
			2130969093,
			2130969102,
			2130969103,
			2130969104,
			2130969856
		};
		public static final int styleableIndexQ = 1;
	}
}
