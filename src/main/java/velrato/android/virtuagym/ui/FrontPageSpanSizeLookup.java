/*
 * Gives each front-page grid item a span size based on its view type in the page's adapter.
 */
package velrato.android.virtuagym.ui;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

import velrato.android.common.VelratoAppBase;

class FrontPageSpanSizeLookup extends SpanSizeLookup {
    final CustomNavigationFrontPage page;

    FrontPageSpanSizeLookup(CustomNavigationFrontPage page) {
        this.page = page;
    }

    @Override
    public int getSpanSize(int position) {
        switch (page.adapter.getItemViewType(position)) {
        case 0:
            return 1;
        // Items of view type -2147483647 span the stored "primary_club.items_per_row" value, which
        // is stored as 2 when it is not yet set. Type 0 spans a single column.
        case -2147483647:
            return VelratoAppBase.settings.getIntOrInit("primary_club.items_per_row", 2);
        }
        return -1;
    }
}
