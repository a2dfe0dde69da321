/* Stand-in for MPAndroidChart 2.x's Highlight, which no registry here serves: handed in, nothing read. */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
