/*
 * Turns a raw token string into a TokenResult that holds the token and its parsed claims.
 */
package auth.user;

import account.TokenResult;
import com.google.android.gms.internal.firebase_auth_api.zzqx;
import logging.TagLogger;

import java.util.HashMap;
import java.util.Map;

public final class TokenClaimsParser {
  public static final TagLogger logger = new TagLogger("GetTokenResultFactory");

  public static TokenResult parseTokenResult(String token) {
    Map claims;
    try {
      claims = JwtUtils.parseClaims(token);
    } catch (zzqx e) {
      logger.error(e, "Error parsing token claims", new Object[0]);
      claims = new HashMap();
    }
    return new TokenResult(token, claims);
  }
}
