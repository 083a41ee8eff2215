// Stand-in for the coverflow library's CoverFlow (no registry serves it), under the names the
// code calls: the builder sets a page transformer that scales, turns and overlaps the side pages.
package g.a.a.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class a_2 {

    /** Builder */
    public static class a_3 {
        private ViewPager pager;
        private float scale;
        private float pagerMargin;
        private float spaceSize;
        private float rotationY;

        /** with */
        public a_3 a(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        /** scale */
        public a_3 c(float scale) {
            this.scale = scale;
            return this;
        }

        /** pagerMargin */
        public a_3 a(float margin) {
            this.pagerMargin = margin;
            return this;
        }

        /** spaceSize */
        public a_3 d(float spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        /** rotationY */
        public a_3 b(float rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        /** build: applies the transformer to the pager */
        public a_2 a() {
            pager.setPageMargin((int) (-pagerMargin + spaceSize));
            pager.setPageTransformer(false, (View page, float position) -> {
                float offset = Math.min(1f, Math.abs(position));
                float pageScale = 1f - scale * offset;
                page.setScaleX(pageScale);
                page.setScaleY(pageScale);
                page.setRotationY(-rotationY * Math.max(-1f, Math.min(1f, position)));
            });
            return new a_2();
        }
    }
}
