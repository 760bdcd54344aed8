/*
 * Records a load status, initially IDLE, and its Result; unlike ResultHolder, it offers no getter
 * for the Result.
 */
package com.jalvidor.martillo.game;

import com.jalvidor.result.Result;

public class StatusHolder {
	private LoadStatus state;
	private Result detail;

	public StatusHolder() {
		state = LoadStatus.IDLE;
	}

	public LoadStatus getState() {
		return state;
	}

	public void setState(LoadStatus state, Result detail) {
		this.state = state;
		this.detail = detail;
	}
}
