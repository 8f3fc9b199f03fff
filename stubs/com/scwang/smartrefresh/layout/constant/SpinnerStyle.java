// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: only Translate (the header and footer push the
// content aside), the style this stand-in draws.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
