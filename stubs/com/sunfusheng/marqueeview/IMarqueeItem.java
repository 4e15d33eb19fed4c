// Stand-in for MarqueeView (com.sunfusheng.marqueeview.IMarqueeItem): an item that gives its own text.
package com.sunfusheng.marqueeview;

public interface IMarqueeItem {
    CharSequence marqueeMessage();
}
