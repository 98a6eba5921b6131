package com.daltedex.smartdialer.lottery.task;

/**
 * Where an unfinished task sends the user: a new game, or back to the game in progress.
 */
public enum TypeAction {
    ACTION_GAME, ACTION_HOME
}
