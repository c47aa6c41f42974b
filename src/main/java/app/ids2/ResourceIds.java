/*
 * Holds a flat table of named integers: public static int fields with small values from 0 to 74,
 * then public static int arrays whose entries are large numbers in ascending order. There are no
 * methods or logic; code elsewhere reads a value by name, as ResourceIds.A, and every value is set
 * once, in declaration order, when the class is initialised. None of the fields is final, so
 * readers get the current value at run time rather than a constant fixed into their own code. Any
 * assignment from another class changes what every later reader sees.
 */
package app.ids2;

/**
 * Declared abstract so it cannot be created with new, and no instance is needed because every
 * member is static. A subclass could still be instantiated, but it would share these static
 * fields, not hold copies of them.
 */
public abstract class ResourceIds {
    /**
     * Within one suffix, the scalar fields form runs where each next letter holds one more: A=10,
     * B=11 and so on up to R=27. Values repeat across fields (A5 and A7 both hold 6), so a value
     * alone never tells which field it came from.
     */
    public static int A = 10;
    /**
     * Suffix-0 capitals A0 through J0 hold 13 through 22 in steps of one. K0 then jumps to 24,
     * skipping 23.
     */
    public static int A0 = 13;
    /**
     * A1=40 and B1=41 stand apart from the later suffix-1 capitals, which restart at 0 with E1 and
     * again with K1.
     */
    public static int A1 = 40;
    public static int A2 = 2;
    public static int A3 = 3;
    /**
     * There is no int named A4: that name belongs to an int array further down. Other gaps in
     * these letter-digit series, such as C1, C2, D1 and D3, are arrays too.
     */
    public static int A5 = 6;
    public static int A6 = 4;
    public static int A7 = 6;
    public static int A8 = 12;
    /**
     * A9=66 rises by one per letter to I9=74, the largest scalar value in the class.
     */
    public static int A9 = 66;
    public static int B = 11;
    public static int B0 = 14;
    public static int B1 = 41;
    public static int B3 = 4;
    /**
     * B4, C4 and D4 hold 0, 1 and 2, and E4 continues with 3. G4 restarts the count at 0.
     */
    public static int B4 = 0;
    public static int B5 = 7;
    public static int B6 = 5;
    public static int B7 = 7;
    /**
     * The suffix-8 capitals run unbroken from A8=12 to Z8=37, each letter one higher than the
     * last. For example, M8 is 12 + 12 = 24 because M comes twelve letters after A.
     */
    public static int B8 = 13;
    public static int B9 = 67;
    public static int C = 12;
    public static int C0 = 15;
    public static int C3 = 5;
    public static int C4 = 1;
    public static int C5 = 8;
    public static int C6 = 6;
    public static int C7 = 8;
    public static int C8 = 14;
    public static int C9 = 68;
    public static int D = 13;
    public static int D0 = 16;
    /**
     * Suffix-2 capitals come in runs that restart at 0: D2 to H2 hold 0 to 4, K2 to O2 hold 0 to
     * 4, R2 to X2 hold 0 to 6, and Z2 holds 0 again.
     */
    public static int D2 = 0;
    public static int D4 = 2;
    public static int D5 = 9;
    public static int D7 = 9;
    public static int D8 = 15;
    public static int D9 = 69;
    public static int E = 14;
    public static int E0 = 17;
    /**
     * E1 restarts suffix-1 at 0 and counts up to I1=4. K1 and L1 then restart at 0 and 1.
     */
    public static int E1 = 0;
    public static int E2 = 1;
    public static int E3 = 0;
    public static int E4 = 3;
    public static int E5 = 10;
    public static int E6 = 0;
    public static int E8 = 16;
    public static int E9 = 70;
    public static int F = 15;
    public static int F0 = 18;
    public static int F1 = 1;
    public static int F2 = 2;
    public static int F3 = 2;
    public static int F5 = 11;
    public static int F6 = 2;
    /**
     * F7, H7 and K7 all hold 0. From K7 onward the suffix-7 capitals rise by one up to Z7=15.
     */
    public static int F7 = 0;
    public static int F8 = 17;
    public static int F9 = 71;
    public static int G = 16;
    public static int G0 = 19;
    public static int G1 = 2;
    public static int G2 = 3;
    public static int G3 = 4;
    public static int G4 = 0;
    public static int G5 = 12;
    public static int G6 = 3;
    public static int G8 = 18;
    public static int G9 = 72;
    public static int H = 17;
    public static int H0 = 20;
    public static int H1 = 3;
    public static int H2 = 4;
    public static int H3 = 7;
    public static int H4 = 1;
    public static int H5 = 13;
    public static int H6 = 4;
    public static int H7 = 0;
    public static int H8 = 19;
    public static int H9 = 73;
    public static int I = 18;
    public static int I0 = 21;
    public static int I1 = 4;
    public static int I5 = 14;
    public static int I6 = 5;
    public static int I8 = 20;
    public static int I9 = 74;
    public static int J = 19;
    public static int J0 = 22;
    public static int J3 = 1;
    public static int J4 = 0;
    public static int J5 = 15;
    public static int J6 = 6;
    public static int J8 = 21;
    public static int K = 20;
    /**
     * K0=24 breaks the step from J0=22, so no suffix-0 capital holds 23.
     */
    public static int K0 = 24;
    public static int K1 = 0;
    public static int K2 = 0;
    public static int K3 = 2;
    public static int K4 = 1;
    public static int K5 = 16;
    public static int K6 = 7;
    public static int K7 = 0;
    public static int K8 = 22;
    /**
     * K9 restarts suffix-9 at 0 and counts to M9=2. N9 is an array, and O9 restarts at 0, counting
     * on to W9=8.
     */
    public static int K9 = 0;
    public static int L = 21;
    public static int L1 = 1;
    public static int L2 = 1;
    public static int L3 = 3;
    public static int L5 = 17;
    public static int L6 = 8;
    public static int L7 = 1;
    public static int L8 = 23;
    public static int L9 = 1;
    public static int M = 22;
    /**
     * M0 and O0 both hold 0. P0=1 then jumps to Q0=3, skipping 2, and the run goes on by one to
     * Z0=12.
     */
    public static int M0 = 0;
    public static int M2 = 2;
    public static int M3 = 4;
    public static int M4 = 0;
    public static int M5 = 18;
    public static int M6 = 9;
    public static int M7 = 2;
    public static int M8 = 24;
    public static int M9 = 2;
    public static int N = 23;
    public static int N1 = 0;
    public static int N2 = 3;
    public static int N3 = 5;
    public static int N4 = 1;
    public static int N5 = 19;
    public static int N6 = 10;
    public static int N7 = 3;
    public static int N8 = 25;
    public static int O = 24;
    public static int O0 = 0;
    public static int O1 = 1;
    public static int O2 = 4;
    public static int O3 = 7;
    public static int O5 = 20;
    public static int O6 = 11;
    public static int O7 = 4;
    public static int O8 = 26;
    public static int O9 = 0;
    public static int P = 25;
    public static int P0 = 1;
    public static int P1 = 2;
    public static int P3 = 8;
    public static int P5 = 21;
    public static int P6 = 12;
    public static int P7 = 5;
    public static int P8 = 27;
    public static int P9 = 1;
    public static int Q = 26;
    public static int Q0 = 3;
    public static int Q3 = 9;
    public static int Q4 = 0;
    public static int Q5 = 22;
    public static int Q6 = 13;
    public static int Q7 = 6;
    public static int Q8 = 28;
    public static int Q9 = 2;
    public static int R = 27;
    public static int R0 = 4;
    public static int R2 = 0;
    public static int R3 = 10;
    public static int R4 = 1;
    public static int R5 = 23;
    public static int R6 = 14;
    public static int R7 = 7;
    public static int R8 = 29;
    public static int R9 = 3;
    /**
     * There is no plain int S because S is an array below. The plain capitals therefore stop at
     * R=27 and restart with T=1.
     */
    public static int S0 = 5;
    public static int S2 = 1;
    public static int S4 = 2;
    public static int S6 = 15;
    public static int S7 = 8;
    public static int S8 = 30;
    public static int S9 = 4;
    /**
     * T through Z hold 1 through 7, overlapping the values that plain lowercase letters use
     * further down.
     */
    public static int T = 1;
    public static int T0 = 6;
    public static int T2 = 2;
    public static int T3 = 0;
    public static int T4 = 3;
    public static int T6 = 16;
    public static int T7 = 9;
    public static int T8 = 31;
    public static int T9 = 5;
    public static int U = 2;
    public static int U0 = 7;
    public static int U1 = 0;
    public static int U2 = 3;
    public static int U3 = 1;
    public static int U4 = 4;
    public static int U6 = 17;
    public static int U7 = 10;
    public static int U8 = 32;
    public static int U9 = 6;
    public static int V = 3;
    public static int V0 = 8;
    public static int V1 = 2;
    public static int V2 = 4;
    public static int V3 = 2;
    public static int V5 = 0;
    public static int V6 = 18;
    public static int V7 = 11;
    public static int V8 = 33;
    public static int V9 = 7;
    public static int W = 4;
    public static int W0 = 9;
    public static int W1 = 3;
    public static int W2 = 5;
    public static int W3 = 3;
    public static int W4 = 0;
    public static int W6 = 19;
    public static int W7 = 12;
    public static int W8 = 34;
    public static int W9 = 8;
    public static int X = 5;
    public static int X0 = 10;
    public static int X1 = 4;
    public static int X2 = 6;
    public static int X3 = 4;
    public static int X4 = 1;
    public static int X6 = 20;
    public static int X7 = 13;
    public static int X8 = 35;
    public static int Y = 6;
    public static int Y0 = 11;
    public static int Y1 = 5;
    public static int Y3 = 5;
    public static int Y4 = 2;
    public static int Y6 = 21;
    public static int Y7 = 14;
    public static int Y8 = 36;
    public static int Z = 7;
    public static int Z0 = 12;
    public static int Z1 = 6;
    public static int Z2 = 0;
    public static int Z3 = 6;
    public static int Z5 = 0;
    public static int Z6 = 22;
    public static int Z7 = 15;
    public static int Z8 = 37;
    /**
     * Lowercase suffix-0 a0=8 through h0=15 step by one and reuse the numbers of the capital run
     * V0=8 to Z0=12. A field's case does not separate its value from another field's.
     */
    public static int a0 = 8;
    public static int a1 = 13;
    public static int a3 = 1;
    public static int a4 = 7;
    /**
     * a7=23 rises by one per letter to r7=40. u7 then restarts at 0 and counts to z7=5.
     */
    public static int a7 = 23;
    public static int a8 = 16;
    /**
     * a9=38 rises by one per letter to y9=62 (y is 24 letters after a, so 38 + 24 = 62). z9=65
     * then skips 63 and 64.
     */
    public static int a9 = 38;
    /**
     * Plain lowercase b through j hold 0 through 8. m, n and o restart at 0 to 2, and q through z
     * restart at 0 to 9.
     */
    public static int b = 0;
    public static int b0 = 9;
    public static int b1 = 14;
    public static int b2 = 0;
    public static int b3 = 2;
    public static int b4 = 8;
    public static int b5 = 0;
    public static int b7 = 24;
    public static int b8 = 17;
    public static int b9 = 39;
    public static int c = 1;
    public static int c0 = 10;
    public static int c1 = 15;
    public static int c2 = 1;
    public static int c3 = 3;
    public static int c4 = 9;
    public static int c5 = 1;
    public static int c7 = 25;
    public static int c8 = 18;
    public static int c9 = 40;
    public static int d = 2;
    public static int d0 = 11;
    public static int d1 = 16;
    public static int d3 = 4;
    public static int d5 = 2;
    public static int d6 = 0;
    public static int d7 = 26;
    public static int d8 = 19;
    public static int d9 = 41;
    public static int e = 3;
    public static int e0 = 12;
    public static int e1 = 17;
    public static int e2 = 0;
    public static int e3 = 5;
    public static int e4 = 0;
    public static int e5 = 3;
    public static int e6 = 1;
    public static int e7 = 27;
    public static int e8 = 20;
    public static int e9 = 42;
    public static int f = 4;
    public static int f0 = 13;
    public static int f1 = 18;
    public static int f2 = 1;
    public static int f3 = 6;
    public static int f4 = 1;
    public static int f5 = 4;
    public static int f6 = 2;
    public static int f7 = 28;
    public static int f8 = 21;
    public static int f9 = 43;
    public static int g = 5;
    public static int g0 = 14;
    public static int g1 = 19;
    public static int g2 = 2;
    public static int g3 = 7;
    public static int g4 = 2;
    public static int g6 = 3;
    public static int g7 = 29;
    public static int g8 = 22;
    public static int g9 = 44;
    public static int h = 6;
    public static int h0 = 15;
    public static int h1 = 20;
    public static int h2 = 3;
    public static int h3 = 8;
    public static int h4 = 3;
    public static int h5 = 0;
    public static int h6 = 4;
    public static int h7 = 30;
    public static int h8 = 23;
    public static int h9 = 45;
    public static int i = 7;
    public static int i1 = 21;
    public static int i2 = 4;
    public static int i3 = 9;
    public static int i4 = 4;
    public static int i5 = 1;
    public static int i6 = 5;
    public static int i7 = 31;
    public static int i8 = 24;
    public static int i9 = 46;
    public static int j = 8;
    public static int j1 = 22;
    public static int j2 = 5;
    public static int j3 = 10;
    public static int j4 = 5;
    public static int j5 = 2;
    public static int j6 = 6;
    public static int j7 = 32;
    public static int j8 = 25;
    public static int j9 = 47;
    /**
     * k0 and n0 hold 0, and l0 holds 2. There is no m0 int because m0 is an array. o0 through z0
     * then count 1 through 12.
     */
    public static int k0 = 0;
    public static int k1 = 23;
    public static int k2 = 6;
    public static int k3 = 11;
    public static int k4 = 6;
    public static int k5 = 3;
    public static int k6 = 7;
    public static int k7 = 33;
    public static int k8 = 26;
    public static int k9 = 48;
    public static int l0 = 2;
    public static int l1 = 24;
    public static int l2 = 7;
    public static int l3 = 12;
    public static int l4 = 7;
    public static int l5 = 4;
    public static int l6 = 8;
    public static int l7 = 34;
    public static int l9 = 49;
    public static int m = 0;
    public static int m1 = 25;
    public static int m2 = 8;
    public static int m3 = 13;
    /**
     * m4=11 does not follow l4=7, so neighbouring names do not always continue a run. Read each
     * value as written rather than inferring it from the fields beside it.
     */
    public static int m4 = 11;
    public static int m5 = 5;
    public static int m6 = 9;
    public static int m7 = 35;
    /**
     * m8 holds 0 and o8 restarts at 0. p8 through z8 then count 1 to 11.
     */
    public static int m8 = 0;
    public static int m9 = 50;
    public static int n = 1;
    public static int n0 = 0;
    public static int n1 = 26;
    public static int n2 = 9;
    public static int n3 = 14;
    public static int n4 = 12;
    public static int n5 = 6;
    public static int n7 = 36;
    public static int n9 = 51;
    public static int o = 2;
    public static int o0 = 1;
    public static int o1 = 27;
    public static int o2 = 10;
    public static int o3 = 15;
    public static int o5 = 7;
    public static int o6 = 0;
    public static int o7 = 37;
    public static int o8 = 0;
    public static int o9 = 52;
    public static int p0 = 2;
    public static int p1 = 28;
    public static int p2 = 11;
    public static int p3 = 16;
    public static int p4 = 0;
    public static int p5 = 8;
    public static int p6 = 1;
    public static int p7 = 38;
    public static int p8 = 1;
    public static int p9 = 53;
    public static int q = 0;
    public static int q0 = 3;
    public static int q1 = 29;
    public static int q2 = 12;
    public static int q3 = 17;
    public static int q4 = 1;
    public static int q5 = 9;
    public static int q6 = 2;
    public static int q7 = 39;
    public static int q8 = 2;
    public static int q9 = 54;
    public static int r = 1;
    public static int r0 = 4;
    public static int r1 = 30;
    /**
     * r2=15 jumps from q2=12, skipping 13 and 14, and s2=16 follows.
     */
    public static int r2 = 15;
    public static int r3 = 18;
    public static int r4 = 2;
    public static int r5 = 10;
    public static int r6 = 3;
    public static int r7 = 40;
    public static int r8 = 3;
    public static int r9 = 55;
    public static int s = 2;
    public static int s0 = 5;
    public static int s1 = 31;
    public static int s2 = 16;
    public static int s3 = 19;
    public static int s4 = 3;
    public static int s5 = 11;
    public static int s6 = 4;
    public static int s8 = 4;
    public static int s9 = 56;
    public static int t = 3;
    public static int t0 = 6;
    public static int t1 = 32;
    /**
     * t3=21 skips 20 after s3=19. u3 and v3 continue by one to 23.
     */
    public static int t3 = 21;
    public static int t4 = 4;
    public static int t6 = 5;
    public static int t8 = 5;
    public static int t9 = 57;
    public static int u = 4;
    public static int u0 = 7;
    public static int u1 = 33;
    public static int u2 = 0;
    public static int u3 = 22;
    public static int u4 = 6;
    public static int u5 = 0;
    public static int u6 = 6;
    public static int u7 = 0;
    public static int u8 = 6;
    public static int u9 = 58;
    public static int v = 5;
    public static int v0 = 8;
    public static int v1 = 34;
    public static int v3 = 23;
    public static int v4 = 7;
    public static int v5 = 1;
    public static int v6 = 9;
    public static int v7 = 1;
    public static int v8 = 7;
    public static int v9 = 59;
    public static int w = 6;
    public static int w0 = 9;
    public static int w1 = 35;
    public static int w4 = 8;
    public static int w5 = 2;
    public static int w6 = 10;
    public static int w7 = 2;
    public static int w8 = 8;
    public static int w9 = 60;
    public static int x = 7;
    public static int x0 = 10;
    public static int x1 = 36;
    public static int x3 = 0;
    public static int x4 = 9;
    public static int x5 = 3;
    public static int x7 = 3;
    public static int x8 = 9;
    public static int x9 = 61;
    public static int y = 8;
    public static int y0 = 11;
    public static int y1 = 37;
    public static int y2 = 0;
    public static int y3 = 1;
    public static int y4 = 10;
    public static int y5 = 4;
    public static int y6 = 2;
    public static int y7 = 4;
    public static int y8 = 10;
    public static int y9 = 62;
    public static int z = 9;
    public static int z0 = 12;
    /**
     * z1=39 skips 38 after y1=37, the same kind of gap as K0 and z9.
     */
    public static int z1 = 39;
    public static int z2 = 1;
    public static int z3 = 2;
    public static int z5 = 5;
    public static int z6 = 3;
    public static int z7 = 5;
    public static int z8 = 11;
    public static int z9 = 65;
    /**
     * The int arrays begin here. In each array the entries are strictly ascending with no repeats.
     * The numbers fall into two bands, just above 16 million and just above 2.13 billion, so any
     * smaller-band entries come first. Every entry fits below int's maximum of 2147483647. The
     * array references and their elements are all writable, so a write such as ResourceIds.a[0] =
     * x is seen by every reader, because they all hold the same array object.
     */
    public static int[] a = {16842964, 16843919, 16844096, 2130969080, 2130969118, 2130969445, 2130969446, 2130969447,
            2130969979};
    /**
     * k has four entries. Nearby values sit in other arrays: 2130969973 and 2130969974 are in z4,
     * and 2130969972 is in d4.
     */
    public static int[] k = {2130969970, 2130969971, 2130969975, 2130969976};
    public static int[] l = {2130969440, 2130969441, 2130969442};
    /**
     * p has 28 entries, all in the larger band. Most come in consecutive runs, such as 2130968687
     * to 2130968692, after which 2130968693 is absent.
     */
    public static int[] p = {2130968665, 2130968677, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
            2130968692, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701,
            2130968702, 2130968703, 2130968704, 2130969268, 2130969269, 2130969358, 2130969637, 2130969642, 2130969729,
            2130969731, 2130970235, 2130970236};
    /**
     * S has 16 entries, and only the first comes from the smaller band.
     */
    public static int[] S = {16843065, 2130969253, 2130969295, 2130969298, 2130969303, 2130969654, 2130969912,
            2130969914, 2130970193, 2130970196, 2130970213, 2130970245, 2130970251, 2130970253, 2130970254, 2130970255};
    /**
     * i0 has 17 entries. Its value 2130969080 also appears in a, T1, d2, Y2, t5, T5, a6 and t7, so
     * one number can belong to many arrays.
     */
    public static int[] i0 = {2130968637, 2130968685, 2130969080, 2130969153, 2130969154, 2130969155, 2130969156,
            2130969157, 2130969158, 2130969159, 2130969257, 2130969648, 2130969720, 2130969746, 2130969748, 2130969749,
            2130969834};
    public static int[] j0 = {16843072, 2130968934, 2130969319, 2130969867, 2130969878};
    /**
     * m0 has 25 entries. Its first five (16843039, 16843040, 16843840, 2130968685, 2130968711) are
     * also the first five of x6.
     */
    public static int[] m0 = {16843039, 16843040, 16843840, 2130968685, 2130968711, 2130968712, 2130968713, 2130968714,
            2130968715, 2130968716, 2130968718, 2130968719, 2130968720, 2130968721, 2130969229, 2130969575, 2130969576,
            2130969577, 2130969746, 2130969748, 2130969749, 2130969753, 2130969867, 2130969878, 2130969911};
    public static int[] L0 = {2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968782,
            2130968783, 2130968784, 2130968785, 2130968786};
    /**
     * N0 has 42 entries, with seven smaller-band values before the larger ones.
     */
    public static int[] N0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968797,
            2130968798, 2130968802, 2130968803, 2130968807, 2130968809, 2130968810, 2130968814, 2130968815, 2130968816,
            2130968817, 2130968818, 2130968819, 2130968820, 2130968825, 2130968826, 2130968827, 2130968829, 2130968845,
            2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130969102, 2130969254, 2130969272,
            2130969278, 2130969837, 2130969867, 2130969878, 2130969920, 2130970112, 2130970128};
    public static int[] C1 = {2130968796, 2130968821, 2130968822, 2130968823, 2130969864, 2130969933, 2130969935};
    public static int[] D1 = {2130969294, 2130969297, 2130969299, 2130969301, 2130969302};
    public static int[] J1 = {2130968841, 2130968844};
    public static int[] M1 = {2130968842, 2130969609, 2130969865};
    /**
     * Q1 has 33 entries, all in the larger band, including the unbroken run 2130969129 to
     * 2130969139.
     */
    public static int[] Q1 = {2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968975,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
            2130969138, 2130969139, 2130969152, 2130969222, 2130969641, 2130969846, 2130969848, 2130969980, 2130969994,
            2130969996, 2130970163, 2130970165, 2130970166, 2130970173, 2130970174, 2130970177, 2130970180};
    public static int[] R1 = {2130969370, 2130969371};
    public static int[] S1 = {2130968685, 2130969746, 2130969753};
    public static int[] T1 = {2130968856, 2130969080, 2130969142, 2130969143, 2130969254, 2130969920, 2130969925};
    /**
     * t2's only entry, 2130968709, is also the first entry of a2.
     */
    public static int[] a2 = {2130968709, 2130968710};
    public static int[] d2 = {16842766, 2130968685, 2130968686, 2130968728, 2130969080, 2130969102, 2130969160,
            2130969161, 2130969254, 2130969270, 2130969639, 2130969802, 2130969837, 2130969867, 2130969878, 2130969920,
            2130970230};
    public static int[] t2 = {2130968709};
    /**
     * v2 ends with 2130969573, 2130969575, 2130969576 and 2130969577, the same four values that
     * open B2.
     */
    public static int[] v2 = {2130968685, 2130969573, 2130969575, 2130969576, 2130969577};
    public static int[] w2 = {2130969265, 2130969450};
    public static int[] x2 = {16843017, 16843264, 2130969224};
    public static int[] B2 = {2130969573, 2130969575, 2130969576, 2130969577, 2130969746, 2130969748, 2130969749,
            2130969751, 2130969753};
    public static int[] C2 = {2130969293, 2130969300, 2130970209, 2130970211, 2130970212};
    public static int[] I2 = {2130968942, 2130968943, 2130968958, 2130969298, 2130969302};
    public static int[] J2 = {2130968678, 2130968679, 2130968680, 2130968681, 2130968685};
    public static int[] P2 = {2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583};
    public static int[] Q2 = {16843296, 16843916, 2130969070, 2130969928, 2130969929, 2130969930, 2130969931};
    public static int[] Y2 = {16842964, 16843014, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968685,
            2130968686, 2130968985, 2130969080, 2130969271, 2130969273, 2130969275, 2130969276, 2130969279, 2130969280,
            2130969739, 2130969837, 2130969867, 2130969878, 2130969985, 2130969986, 2130970179};
    /**
     * w3 and D3 both begin 16842766, 16843027, and both also contain 2130969306, 2130969867 and
     * 2130969878.
     */
    public static int[] w3 = {16842766, 16843027, 2130968763, 2130969306, 2130969867, 2130969878};
    public static int[] D3 = {16842766, 16843027, 2130968795, 2130969306, 2130969864, 2130969867, 2130969878,
            2130969935};
    public static int[] I3 = {16843277, 2130968685, 2130969015, 2130969016, 2130969017, 2130969018, 2130969727,
            2130969816, 2130970272, 2130970273, 2130970274};
    public static int[] S3 = {16843191, 16843192, 16843193, 16843194, 2130969316, 2130969330, 2130969331, 2130969338,
            2130969339, 2130969344};
    public static int[] d4 = {16843237, 2130968771, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802,
            2130969837, 2130969867, 2130969878, 2130969972, 2130969985, 2130969986};
    public static int[] o4 = {16843015, 2130968755, 2130968757, 2130968759, 2130968760, 2130968766, 2130968787,
            2130968804, 2130969106, 2130969113, 2130970232};
    public static int[] z4 = {2130969973, 2130969974};
    public static int[] A4 = {2130969042, 2130969047, 2130969048, 2130969050, 2130969360};
    /**
     * Both F4 entries also appear in o4, and its last value, 2130970232, is G7's only entry.
     */
    public static int[] F4 = {2130968766, 2130970232};
    /**
     * I4 holds just the pair 2130969867 and 2130969878. Many other arrays here also contain both
     * values, for example m0, N0, d2 and n8.
     */
    public static int[] I4 = {2130969867, 2130969878};
    public static int[] L4 = {2130969012, 2130969984};
    public static int[] O4 = {2130970138, 2130970139, 2130970140, 2130970141, 2130970198, 2130970199, 2130970200};
    public static int[] P4 = {16843958, 16844144, 16844159, 2130969220, 2130969449};
    /**
     * The last two entries of V4, 16844159 and 2130969449, are also the last two of P4.
     */
    public static int[] V4 = {16842804, 16844159, 2130969449};
    public static int[] Z4 = {2130968685, 2130968843, 2130969349};
    public static int[] a5 = {2130969469, 2130969473, 2130969720, 2130969995, 2130970164};
    public static int[] g5 = {16843093, 16843097, 16843173, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969126, 2130969140, 2130969574, 2130969867};
    public static int[] t5 = {2130968632, 2130968685, 2130969080, 2130969266, 2130969267, 2130969274, 2130969314,
            2130969315, 2130969317, 2130969320, 2130969322, 2130969323, 2130969327, 2130969328, 2130969329, 2130969341,
            2130969342, 2130969343, 2130969344, 2130969353, 2130969354, 2130969357, 2130969645, 2130969647};
    public static int[] S5 = {2130968855, 2130968967, 2130969118, 2130969125, 2130969127, 2130969128, 2130969246,
            2130969247, 2130969325, 2130969337, 2130969649, 2130969746, 2130969751, 2130969753, 2130969849, 2130969867,
            2130969878, 2130969992};
    /**
     * T5 has 38 entries, four from the smaller band and the rest from the larger.
     */
    public static int[] T5 = {16842931, 16842964, 16842973, 16843039, 2130968731, 2130969047, 2130969048, 2130969068,
            2130969080, 2130969099, 2130969246, 2130969315, 2130969318, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969340,
            2130969342, 2130969344, 2130969345, 2130969647, 2130969867, 2130969878, 2130969967, 2130969988, 2130969989,
            2130969990, 2130969991, 2130970188};
    /**
     * Like X5, Y5, E7, G7, l8 and t2, U5 has length 1, so 0 is its only valid index.
     */
    public static int[] U5 = {2130969609};
    public static int[] W5 = {2130969655, 2130970234};
    public static int[] X5 = {2130969308};
    public static int[] Y5 = {2130968717};
    public static int[] a6 = {16842804, 16843039, 16843087, 16843088, 2130968685, 2130969020, 2130969023, 2130969080,
            2130969223, 2130969255, 2130969445, 2130969446, 2130969720, 2130969985, 2130969986, 2130970108, 2130970162};
    public static int[] b6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968654,
            2130968655, 2130968668, 2130968675, 2130968685, 2130968845, 2130968933, 2130969022, 2130969230, 2130969246,
            2130969255, 2130969281, 2130969362, 2130969812, 2130969813, 2130969850, 2130969851, 2130969852, 2130969993,
            2130970003, 2130970231, 2130970243};
    public static int[] c6 = {2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968986, 2130968987,
            2130968988, 2130968989, 2130968990};
    public static int[] n6 = {2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974,
            2130969867, 2130969878, 2130969985, 2130969986};
    public static int[] x6 = {16843039, 16843040, 16843840, 2130968685, 2130968711, 2130968979, 2130969867, 2130969878};
    /**
     * D6 has 41 entries, mostly in short consecutive runs such as 2130970148 to 2130970152.
     */
    public static int[] D6 = {16842766, 16842788, 16842948, 16843078, 16843486, 16843487, 2130968788, 2130969244,
            2130969245, 2130969352, 2130969355, 2130969656, 2130970135, 2130970136, 2130970137, 2130970142, 2130970143,
            2130970144, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970156, 2130970157, 2130970158,
            2130970159, 2130970193, 2130970194, 2130970195, 2130970197, 2130970201, 2130970202, 2130970203, 2130970204,
            2130970205, 2130970206, 2130970207, 2130970208, 2130970210, 2130970212};
    public static int[] s7 = {2130969938, 2130969939, 2130969940};
    public static int[] t7 = {16843039, 2130968630, 2130968657, 2130968682, 2130968685, 2130968686, 2130969080,
            2130969635, 2130969867, 2130969878};
    public static int[] E7 = {2130970257};
    public static int[] G7 = {2130970232};
    public static int[] I7 = {16842754, 16842994, 16843087};
    /**
     * J7 has 27 entries, covering every value from 2130970016 to 2130970044 except 2130970038 and
     * 2130970041.
     */
    public static int[] J7 = {2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022,
            2130970023, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031,
            2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970039, 2130970040, 2130970042,
            2130970043, 2130970044};
    public static int[] l8 = {2130970117};
    /**
     * At 75 entries, n8 is the longest array here. Seven smaller-band values lead, followed by
     * many consecutive runs such as 2130968736 to 2130968746.
     */
    public static int[] n8 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968736,
            2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745,
            2130968746, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968999, 2130969000,
            2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969107,
            2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969124, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969757,
            2130969758, 2130969759, 2130969760, 2130969761, 2130969772, 2130969773, 2130969774, 2130969798, 2130969799,
            2130969800, 2130969867, 2130969878, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965,
            2130969966, 2130970000, 2130970001, 2130970002};
    /**
     * J9 has three entries: 16842804, which also opens a6, b6, N0, V4 and N9, followed by the
     * consecutive pair 2130969100 and 2130969101.
     */
    public static int[] J9 = {16842804, 2130969100, 2130969101};
    /**
     * N9 has nine entries, seven from the smaller band. It shares its first value with J9 and
     * 16843087 with a6, b6, N0 and I7.
     */
    public static int[] N9 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968685,
            2130969919};
}
