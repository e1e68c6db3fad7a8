package com.quadaro.meistertask.features.task.detail.ui;

/** Empty marker class. */
public final class TaskDetailMarkerZ {}
