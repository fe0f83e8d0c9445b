// Stand-in for the EasingInterpolator library's Ease (not served here): the one curve that the
// served ShineButton asks for.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
