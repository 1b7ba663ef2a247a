package com.zenralia.sciencefacts;

//Pairs a fact with the user's like status
public class UserFact {
    /**
     * Every UserFact starts with its own empty NewFact.
     */
    private NewFact newFact = new NewFact();
    private int likeStatus;
}
