/*
 * Builds the tools tab: six rows each start an image pick, and the pick's result copies the chosen
 * content into a new cache file and opens ImageActivity with the row's position and the file's
 * path. Two more rows open WebViewActivity on fixed pages. The position waits in type between the
 * click and the result, so the result always uses the row clicked last.
 */
package c.sh.lk.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import c.sh.lk.activity.ImageActivity
import c.sh.lk.activity.WebViewActivity
import c.sh.lk.databinding.FragToolBinding
import cn.weldetor.base.base.BaseFragment
import java.io.File

/**
 * The tools tab: each tool row lets the user pick an image and opens ImageActivity with the
 * row's type (0 to 5) and a copy of the picked image in the app's cache.
 */
class ToolFragment : BaseFragment() {

    companion object {
        fun getInstance(): ToolFragment {
            return ToolFragment()
        }
    }

    private var type: Int = 0

    /**
     * Registered as a property, while the fragment is being created, as the activity result API
     * requires; the one launcher is reused by every row.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        // A cancelled pick gives null and opens nothing.
        if (uri != null) openImage(uri)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragToolBinding.inflate(inflater, container, false)
        // List order fixes the type sent on: llSc is 0, llHb 1, llCc 2, llFd 3, llLc 4 and llXf 5.
        val tools = listOf(binding.llSc, binding.llHb, binding.llCc, binding.llFd, binding.llLc, binding.llXf)
        tools.forEachIndexed { index, row ->
            row?.setOnClickListener {
                type = index
                pickImage.launch("image/*")
            }
        }
        binding.llYs?.setOnClickListener { openWeb("隐私政策", "https://app.example/#/privacy") }
        binding.llXy?.setOnClickListener { openWeb("用户协议", "https://app.example/#/policy") }
        return binding.root
    }

    private fun openImage(uri: Uri) {
        // The millisecond time names each copy, so a pick at time 123456 writes pick_123456 and
        // does not overwrite earlier picks.
        val file = File(requireContext().cacheDir, "pick_" + System.currentTimeMillis())
        // use closes both streams even if the copy throws, and the copy completes before
        // ImageActivity starts, so it finds the whole file.
        requireContext().contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        val intent = Intent(context, ImageActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("path", file.absolutePath)
        startActivity(intent)
    }

    private fun openWeb(title: String, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        startActivity(intent)
    }
}
