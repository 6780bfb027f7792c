// Stand-in for activity-ktx's ActivityResultCaller.registerForActivityResult(contract, input, callback)
// (androidx.activity:activity-ktx is not served): registers the contract on the caller and returns a
// launcher that takes no input and launches with the input given here.
package androidx.activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat

fun <I, O> ActivityResultCaller.registerForActivityResult(
    contract: ActivityResultContract<I, O>,
    input: I,
    callback: (O) -> Unit
): ActivityResultLauncher<Unit> {
    val launcher = registerForActivityResult(contract) { callback(it) }
    val unitContract = object : ActivityResultContract<Unit, O>() {
        override fun createIntent(context: Context, unit: Unit?): Intent = contract.createIntent(context, input)
        override fun parseResult(resultCode: Int, intent: Intent?): O = contract.parseResult(resultCode, intent)
    }
    return object : ActivityResultLauncher<Unit>() {
        override fun launch(unit: Unit?, options: ActivityOptionsCompat?) = launcher.launch(input, options)
        override fun unregister() = launcher.unregister()
        override fun getContract(): ActivityResultContract<Unit, *> = unitContract
    }
}
