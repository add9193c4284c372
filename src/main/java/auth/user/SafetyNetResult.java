/*
 * Holds the two attestation claims that are read: the basicIntegrity flag, and advice, which is
 * empty when absent.
 */
package auth.user;

public final class SafetyNetResult {
  public boolean basicIntegrity;
  public String advice;
}
