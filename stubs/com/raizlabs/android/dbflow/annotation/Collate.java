// Stand-in for DBFlow 4.x (no registry serves it), written from this project's callers.
package com.raizlabs.android.dbflow.annotation;

public enum Collate {
    NONE, BINARY, NOCASE, RTRIM, LOCALIZED, UNICODE
}
