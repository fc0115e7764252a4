/*
 * Shows a list of banners as swipeable image pages with dot indicators, and a tapped page opens
 * its banner's link. bind casts the item to a banner list, builds a pager adapter over it and ties
 * the tab strip to the pager so the dots follow the pages. The adapter inflates one image view per
 * page and decodes the banner's Base64 content into that view's bitmap. It also adds that view to
 * the pager container and removes it again.
 */
package br.com.gardania.redesabesp.view.viewHolder

import android.graphics.BitmapFactory
import android.content.Intent
import android.net.Uri
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Banner

class ColaboradorBannerViewHolder(val view: View) : BaseViewHolder(view) {

    private val viewPager = view.findViewById<ViewPager>(R.id.pager)
    private val tabLayout = view.findViewById<TabLayout>(R.id.tabDots)

    override fun bind(item: Any) {
        // An item that is not a List returns early and leaves the pager as it was.
        val banners = item as? List<Banner> ?: return

        val adapter = BannerPagerAdapter(banners)
        viewPager.adapter = adapter
        // Runs after the adapter is set, so the tab strip can build one dot for each page the
        // adapter reports.
        tabLayout.setupWithViewPager(viewPager)
    }

    class BannerPagerAdapter(private val banners: List<Banner>) : PagerAdapter() {

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the image view itself as the page key, so comparing the view
            // with the key is enough.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = LayoutInflater.from(container.context).inflate(R.layout.image_view, container, false) as ImageView

            val banner = banners[position]

            // No file content decodes to no bytes, so the page shows no picture.
            val image = Base64.decode(banner.arquivo?.conteudo ?: "", Base64.DEFAULT)
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
            imageView.setOnClickListener(View.OnClickListener {
                // A null or empty link makes the tap do nothing.
                if (!TextUtils.isEmpty(banner.link)) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(banner.link)
                    )
                    container.context?.startActivity(intent)
                }

            })

            container.addView(imageView)
            return imageView
        }

        override fun getCount(): Int {
            return banners.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Matches the addView in instantiateItem, whose key is always the page's image view.
            container.removeView(`object` as ImageView)
        }
    }
}
