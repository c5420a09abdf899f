/*
 * Holds named Android resource id constants. Each value uses the standard id layout: 0x7f, the
 * app's own package, in the top byte, one type byte shared by every entry next, and an entry index
 * in the low 16 bits, counting up from 0 in alphabetical name order.
 */
package velrato.resources.ids;

/**
 * These are static final ints set from literals, so they are compile-time constants copied into
 * calling code, and a changed value takes effect only once callers are recompiled.
 */
public final class DrawableIds {
	/**
	 * Entry index 0x0000; each following constant is one more than the one before, with no gaps.
	 */
	public static final int bc001 = 0x7f080000;
	public static final int beep = 0x7f080001;
	public static final int bl001 = 0x7f080002;
	public static final int cm001 = 0x7f080003;
	public static final int cm002 = 0x7f080004;
	public static final int cw002 = 0x7f080005;
	public static final int cw003 = 0x7f080006;
	public static final int db008 = 0x7f080007;
	public static final int dc001 = 0x7f080008;
	public static final int dl001 = 0x7f080009;
	public static final int dl001m = 0x7f08000a;
	public static final int dl004 = 0x7f08000b;
	public static final int dl005 = 0x7f08000c;
	public static final int ds001 = 0x7f08000d;
	public static final int ds003 = 0x7f08000e;
	public static final int dt002 = 0x7f08000f;
	public static final int dummy = 0x7f080010;
	public static final int ga003 = 0x7f080011;
	public static final int gb001 = 0x7f080012;
	public static final int gb002 = 0x7f080013;
	public static final int gc001 = 0x7f080014;
	public static final int gc003 = 0x7f080015;
	public static final int gc004 = 0x7f080016;
	public static final int gi001 = 0x7f080017;
	public static final int gl001 = 0x7f080018;
	public static final int gl002 = 0x7f080019;
	public static final int gl003 = 0x7f08001a;
	public static final int gl006 = 0x7f08001b;
	public static final int gl008 = 0x7f08001c;
	public static final int gs001 = 0x7f08001d;
	public static final int gt001 = 0x7f08001e;
	public static final int gtm_analytics = 0x7f08001f;
	public static final int rob025a = 0x7f080020;
	public static final int rob026a = 0x7f080021;
	public static final int rob060 = 0x7f080022;
	public static final int xa002 = 0x7f080023;
	public static final int xa003 = 0x7f080024;
	public static final int xa004 = 0x7f080025;
	public static final int xa006 = 0x7f080026;
	public static final int xa007 = 0x7f080027;
	public static final int xa010 = 0x7f080028;
	public static final int xa015 = 0x7f080029;
	public static final int xb002 = 0x7f08002a;
	public static final int xb003 = 0x7f08002b;
	public static final int xb011 = 0x7f08002c;
	public static final int xc001 = 0x7f08002d;
	public static final int xc002 = 0x7f08002e;
	public static final int xc004 = 0x7f08002f;
	public static final int xc006 = 0x7f080030;
	public static final int xf001 = 0x7f080031;
	public static final int xf002 = 0x7f080032;
	public static final int xl001 = 0x7f080033;
	public static final int xl004 = 0x7f080034;
	public static final int xl004m = 0x7f080035;
	public static final int xs001 = 0x7f080036;
	public static final int xs003 = 0x7f080037;
	public static final int xt001 = 0x7f080038;
	/**
	 * Entry index 0x39, which is 57, so the class holds 58 constants.
	 */
	public static final int xz002 = 0x7f080039;
}
