/*
 * Carries a single int participation flag, read and written through one getter and setter.
 */
package com.obvotro.reader.api.entry;

public class ParticipationCheck {
    private int isParticipation;

    public int getIsParticipation() {
        return isParticipation;
    }

    public void setIsParticipation(int isParticipation) {
        this.isParticipation = isParticipation;
    }
}
