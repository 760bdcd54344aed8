/*
 * Tracks a load status, starting at IDLE, together with the Result that setState records beside
 * it.
 */
package com.jalvidor.martillo.game;

import com.jalvidor.result.Result;

public class GameState {
	private int[] digits;
	private LoadStatus state;
	private Result detail;

	public GameState() {
		state = LoadStatus.IDLE;
		digits = new int[] { 1, 2, 3, 4, 5, 6 };
	}

	public LoadStatus getState() {
		return state;
	}

	public void setState(LoadStatus state, Result detail) {
		this.state = state;
		this.detail = detail;
	}
}
