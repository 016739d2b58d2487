package net.cyritro.network.requests;

/**
 * JSON body of the content info request that carries the token.
 */
public class ContentInfoRequest {

  private final String token;
  private final String lang;
  private final String destinyType;
  private final String keyName;
  private final int cId;

  public ContentInfoRequest(String token, String lang, String destinyType, String keyName,
      int cId) {
    this.token = token;
    this.lang = lang;
    this.destinyType = destinyType;
    this.keyName = keyName;
    this.cId = cId;
  }
}
