/*
 * Plain holder for one check entry's order, game date and free-or-taken status; the setters store
 * values as given, without checks.
 */
package com.jalvidor.martillo.data;

import java.util.Date;

public class CheckData {

	public enum Status {
		free, taken
	};

	private int order;
	Date gameDate;
	Status status;

	public Date getGameDate() {
		return gameDate;
	}

	public int getOrder() {
		return order;
	}

	public Status getStatus() {
		return status;
	}

	public void setGameDate(Date gameDate) {
		this.gameDate = gameDate;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStatus(Status status) {
		this.status = status;
	}
}
