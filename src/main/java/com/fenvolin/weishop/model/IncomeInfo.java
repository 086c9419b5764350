/*
 * Holds the income figures that HttpRequestTask copies out of the "result" object of the income
 * API. The bean has no logic: callers show the amount strings and use the int flags and the status
 * to decide what to show and whether withdrawal is offered. Amounts stay as the server's text, so
 * no rounding or currency formatting happens here.
 */
package com.fenvolin.weishop.model;

import java.io.Serializable;

/**
 * The seller's income: totals (all, yesterday, this month), the available and frozen amounts with
 * their flags (1 = show), and the withdrawal status (1 = can withdraw here).
 */
public class IncomeInfo implements Serializable {
    /**
     * HttpRequestTask reads each amount with optString, so an absent key leaves an empty string
     * rather than null.
     */
    private String totalIncome;
    private String yesterdayIncome;
    private String monthIncome;
    private String availableAmount;
    private String frozenAmount;
    /**
     * Flags and status come from optInt, so an absent or non-numeric key yields 0, which is never
     * the 1 that turns a figure or withdrawal on.
     */
    private int availableFlag;
    private int frozenFlag;
    private int status;

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public int getAvailableFlag() {
        return availableFlag;
    }

    public void setAvailableFlag(int availableFlag) {
        this.availableFlag = availableFlag;
    }

    public int getFrozenFlag() {
        return frozenFlag;
    }

    public void setFrozenFlag(int frozenFlag) {
        this.frozenFlag = frozenFlag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
