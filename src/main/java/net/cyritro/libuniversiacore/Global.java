package net.cyritro.libuniversiacore;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Global {

  private Global() {
  }

  /**
   * @param value String to digest
   * @return MD5 of the value's UTF-8 bytes, as 32 lowercase hex digits
   */
  public static String getMD5SumFromString(String value) throws NoSuchAlgorithmException {
    byte[] digest = MessageDigest.getInstance("MD5")
        .digest(value.getBytes(StandardCharsets.UTF_8));
    return String.format("%032x", new BigInteger(1, digest));
  }
}
