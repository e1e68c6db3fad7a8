package com.quadaro.shared.network.model;

/**
 * One entry of the trending tasks answer: the task with its project and section, and its hotness
 * and trend.
 */
public class TrendingTasksResponse {
    public Change projectChange;

    public Change sectionChange;

    public Change taskChange;

    public Double hotness;

    public Double trend;
}
