/*
 * Holds a package-private array of challenge strings, set only by its constructor.
 */
package com.bribeno.morpheussdk.data.models;

public class JoinChallenge {
    String[] challenges;

    public JoinChallenge(String[] challenges) {
        this.challenges = challenges;
    }
}
