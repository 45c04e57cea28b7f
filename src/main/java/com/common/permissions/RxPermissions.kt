/*
 * Checks the permissions first and emits true at once when all are already held. Otherwise it
 * attaches a headless fragment and asks the system through it. It returns that fragment's subject,
 * which emits one combined answer and completes, after which the fragment removes itself.
 */
package com.common.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Asks for runtime permissions and emits once whether all of them were granted.
 */
class RxPermissions private constructor(private val context: Context, private val manager: FragmentManager) {

    constructor(activity: FragmentActivity) : this(activity, activity.supportFragmentManager)

    constructor(fragment: Fragment) : this(fragment.requireContext(), fragment.childFragmentManager)

    fun request(vararg permissions: String): Observable<Boolean> {
        // An empty permission list passes this check, so it yields true without asking.
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            return Observable.just(true)
        }
        val fragment = PermissionsFragment()
        // commitNow attaches the fragment synchronously, because requestPermissions needs an
        // attached fragment.
        manager.beginTransaction().add(fragment, TAG).commitNow()
        fragment.requestPermissions(permissions, REQUEST_CODE)
        // The answer arrives later through a callback, so a subscriber added to this subject now
        // still receives it.
        return fragment.result
    }

    /**
     * Headless fragment that receives the system's answer.
     */
    class PermissionsFragment : Fragment() {
        val result: PublishSubject<Boolean> = PublishSubject.create()

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // An empty grantResults, as for an interrupted request, counts as denied.
            result.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            result.onComplete()
            // Allowing state loss lets the removal go ahead even when the answer comes after the
            // host has saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
        private const val REQUEST_CODE = 42
    }
}
