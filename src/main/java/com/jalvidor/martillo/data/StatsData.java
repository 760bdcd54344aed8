/*
 * Plain holder for stats: how many were placed out of a total, with the game date; no relation
 * between placed and total is enforced.
 */
package com.jalvidor.martillo.data;

import java.util.Date;

public class StatsData {
	private int placed;
	private int total;
	private Date gameDate;

	public Date getGameDate() {
		return gameDate;
	}

	public int getPlaced() {
		return placed;
	}

	public int getTotal() {
		return total;
	}

	public void setGameDate(Date gameDate) {
		this.gameDate = gameDate;
	}

	public void setPlaced(int placed) {
		this.placed = placed;
	}

	public void setTotal(int total) {
		this.total = total;
	}
}
