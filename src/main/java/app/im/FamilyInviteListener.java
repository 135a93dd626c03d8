package app.im;

import java.util.List;

/**
 * Receives the users picked to be invited into the family.
 */
public interface FamilyInviteListener {
    void sendFamilyInvite(List<Long> ids);
}
