package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.android.gms.internal.ads.zzbn;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Random;
import org.junit.Test;

public class BlockCipherTest {
  private static final Field[] FIELDS = zzbn.class.getFields();

  static {
    Arrays.sort(FIELDS, Comparator.comparing(Field::getName));
  }

  private static BlockCipher cipher(int kind, zzbn state) {
    switch (kind) {
      case 0: return new BitslicedCipher(state, null);
      case 1: return new BitsliceTransform(state, null);
      default: return new StatePermutation(state, new BuildMarker() {});
    }
  }

  private static long[] values(zzbn s) throws Exception {
    long[] v = new long[FIELDS.length];
    for (int i = 0; i < v.length; i++) v[i] = FIELDS[i].getLong(s);
    return v;
  }

  private static zzbn of(long[] v) throws Exception {
    zzbn s = new zzbn();
    for (int i = 0; i < v.length; i++) FIELDS[i].setLong(s, v[i]);
    return s;
  }

  private static zzbn random(long seed) throws Exception {
    return of(new Random(seed).longs(FIELDS.length).toArray());
  }

  /**
   * One call changes the zzbn passed in, deterministically, without reading the byte arrays, and
   * pins the whole step: a digest of all fields after one call on random(1).
   */
  private static void checkInPlace(int kind, int digest) throws Exception {
    zzbn a = random(1), b = random(1);
    cipher(kind, a).encryptBlock(null, null);
    cipher(kind, b).encryptBlock(new byte[16], new byte[] {1, 2, 3});
    assertFalse(Arrays.equals(values(random(1)), values(a)));
    assertArrayEquals(values(a), values(b));
    assertEquals(digest, Arrays.hashCode(values(a)));
  }

  @Test
  public void bitslicedCipherAdvancesStateInPlace() throws Exception {
    checkInPlace(0, -1049195774);
    // f = 1100 survives (by, aX, aE stay 0), bs = bY & ~f = 0, bI = f | bs, C = bI ^ C.
    zzbn s = new zzbn();
    s.f = 0b1100;
    s.C = 0b1010;
    cipher(0, s).encryptBlock(null, null);
    assertEquals(0b0110, s.C);
  }

  @Test
  public void bitsliceTransformAdvancesStateInPlace() throws Exception {
    checkInPlace(1, -952983837);
    // aF ^= aD gives 1010, aF = ci & ~aF gives 0100, bK = 0, F = aF ^ F.
    zzbn s = new zzbn();
    s.ci = 0b1100;
    s.aF = 0b1010;
    cipher(1, s).encryptBlock(null, null);
    assertEquals(0b0100, s.F);
  }

  @Test
  public void statePermutationAdvancesStateInPlace() throws Exception {
    checkInPlace(2, -446082821);
    // au = A & I = 1000 (c = 0), then bD, av, aH and z each XOR it into a zero field.
    zzbn s = new zzbn();
    s.A = 0b1100;
    s.I = 0b1010;
    cipher(2, s).encryptBlock(null, null);
    assertEquals(0b1000, s.z);
  }

  @Test
  public void everyBitLaneIsComputedOnItsOwn() throws Exception {
    for (int kind = 0; kind < 3; kind++) {
      long[] in = values(random(42));
      zzbn whole = of(in);
      cipher(kind, whole).encryptBlock(null, null);
      long[] expected = values(whole);
      for (int b = 0; b < 64; b++) {
        long bit = 1L << b;
        long[] lane = in.clone();
        for (int i = 0; i < lane.length; i++) lane[i] &= bit;
        zzbn single = of(lane);
        cipher(kind, single).encryptBlock(null, null);
        long[] got = values(single);
        // Only bit b is compared: ~x sets the other bits of the single-bit run.
        for (int i = 0; i < got.length; i++) {
          assertEquals(kind + " " + FIELDS[i].getName() + " bit " + b,
              expected[i] & bit, got[i] & bit);
        }
      }
    }
  }

  @Test
  public void ciphersSharingOneStateSeeEachOthersWrites() throws Exception {
    zzbn shared = random(7);
    // Both are built before either runs, so the second must read the object, not a snapshot.
    BlockCipher first = cipher(1, shared), second = cipher(2, shared);
    first.encryptBlock(null, null);
    long[] afterFirst = values(shared);
    second.encryptBlock(null, null);

    zzbn expected = of(afterFirst);
    cipher(2, expected).encryptBlock(null, null);
    assertFalse(Arrays.equals(values(random(7)), afterFirst));
    assertFalse(Arrays.equals(afterFirst, values(shared)));
    assertArrayEquals(values(expected), values(shared));
  }
}
