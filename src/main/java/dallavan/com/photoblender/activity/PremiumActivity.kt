/*
 * Shows one of two premium fragments in content_main and lets that fragment handle the back
 * button. The choice depends on whether the current time in milliseconds is even or odd.
 */
package dallavan.com.photoblender.activity

import android.os.Bundle
import dallavan.com.photoblender.fragment.PremiumOneFragment
import dallavan.com.photoblender.fragment.PremiumTwoFragment
import com.editor.photomaker.pip.camera.collagemaker.R

class PremiumActivity : BaseActivity() {

    override fun onBackPressed() {
        // super is not called, so closing is left to the fragment. If no premium fragment is in
        // content_main, back does nothing.
        when (val fragment = supportFragmentManager.findFragmentById(R.id.content_main)) {
            is PremiumOneFragment -> fragment.closeFragment()
            is PremiumTwoFragment -> fragment.closeFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // For example, a time ending in 1000 ms is even and adds PremiumOneFragment; 1001 ms is
        // odd and adds PremiumTwoFragment.
        val randomInt = System.currentTimeMillis()
        if (randomInt % 2 == 0L) {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_main, PremiumOneFragment())
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .add(R.id.content_main, PremiumTwoFragment())
                .commit()
        }
    }

}
