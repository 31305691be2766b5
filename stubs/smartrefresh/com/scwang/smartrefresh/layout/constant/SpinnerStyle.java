// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (how a header moves as it is pulled), written
// from this project's callers (SimpleRefreshHeader).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
