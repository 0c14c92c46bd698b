/*
 * Immutable value that holds three install identifiers, of which only crashlyticsInstallId must be
 * non-null. The constructor enforces that rule, and equals, hashCode and toString all read the
 * same three fields, so two instances with equal strings compare and hash alike.
 */
package unnamed;

public final class InstallIds {
    public final String crashlyticsInstallId;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;

    public InstallIds(String str, String str2, String str3) {
        // On a null first argument ErrorUtils reports it and then `throw null` raises a
        // NullPointerException, so no instance ever holds a null crashlyticsInstallId; the other
        // two fields may stay null.
        if (str == null) {
            ErrorUtils.reportNull("Null crashlyticsInstallId");
            throw null;
        }
        this.crashlyticsInstallId = str;
        this.firebaseInstallationId = str2;
        this.firebaseAuthenticationToken = str3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof InstallIds) {
            InstallIds installIds = (InstallIds) obj;
            // The first field uses plain equals because the constructor rules out null; the other
            // two use a null-aware check, so two nulls count as equal.
            if (this.crashlyticsInstallId.equals(installIds.crashlyticsInstallId)) {
                String str = this.firebaseInstallationId;
                String str2 = installIds.firebaseInstallationId;
                if (str == null ? str2 == null : str.equals(str2)) {
                    String str3 = this.firebaseAuthenticationToken;
                    String str4 = installIds.firebaseAuthenticationToken;
                    if (str3 == null ? str4 == null : str3.equals(str4)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is XORed in and multiplied by 1000003 in turn, with a null field
        // adding 0, so the order of the fields changes the result.
        int hashCode = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String str = this.firebaseInstallationId;
        int iHashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        String str2 = this.firebaseAuthenticationToken;
        return iHashCode ^ (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InstallIds{crashlyticsInstallId=");
        sb.append(this.crashlyticsInstallId);
        sb.append(", firebaseInstallationId=");
        sb.append(this.firebaseInstallationId);
        sb.append(", firebaseAuthenticationToken=");
        return StringBuilderUtils.appendAndBuild(sb, this.firebaseAuthenticationToken, "}");
    }
}
