/*
 * Load phases shared by GameState, ResultHolder and StatusHolder; each holder starts at IDLE.
 */
package com.jalvidor.martillo.game;

public enum LoadStatus {
	IDLE, DOWNLOADING, DATA, ERROR
};
