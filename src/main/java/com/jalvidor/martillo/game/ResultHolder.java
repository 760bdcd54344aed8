/*
 * Pairs a load status, initially IDLE with a null detail, with the Result that goes with it;
 * setState replaces both together.
 */
package com.jalvidor.martillo.game;

import com.jalvidor.result.Result;

public class ResultHolder {
	private LoadStatus state;
	private Result detail;

	public ResultHolder() {
		state = LoadStatus.IDLE;
	}

	public LoadStatus getState() {
		return state;
	}

	public void setState(LoadStatus state, Result detail) {
		this.state = state;
		this.detail = detail;
	}

	public Result getDetail() {
		return detail;
	}
}
