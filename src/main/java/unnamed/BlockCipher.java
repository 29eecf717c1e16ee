/*
 * Defines a contract for encrypting a single block with a given key.
 */
package unnamed;

public interface BlockCipher {

  void encryptBlock(byte[] key, byte[] blockInput);
}
