/*
 * A callback that receives a finished task's result as a single String.
 */
package com.zenralia.sciencefacts;

public interface OnTaskCompleted{
    void processFinish(String output);


}
