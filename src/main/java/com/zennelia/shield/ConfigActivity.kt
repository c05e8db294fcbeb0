/*
 * Shows a WireGuard VPN's configuration and state, connects and disconnects the tunnel, and lists
 * DNS queries the backend reports as blocked, with a whitelist request per domain. The config text
 * and license key come from saved instance state, then the launching intent, then preferences;
 * with only a license key, the config is fetched from the backend by POST. Connection state lives
 * in the shared VpnState singleton: connect and disconnect steps push CONNECTING, ERROR or IDLE
 * into it, and the registered observer redraws the screen through updateUiForState. The GoBackend
 * and tunnel are kept in the companion object, so a recreated activity queries the same tunnel it
 * brought up. Two loops run on a main-thread coroutine scope, DNS logs every 8 s and tunnel
 * statistics every 3 s, and both are cancelled in onDestroy.
 */
package com.zennelia.shield

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennelia.shield.databinding.ActivityConfigBinding
import com.google.gson.Gson
import com.wireguard.android.backend.BackendException
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.StringReader
import java.net.HttpURLConnection
import java.net.URL

class ConfigActivity : AppCompatActivity() {

    private lateinit var binding: ActivityConfigBinding
    private lateinit var goBackend: GoBackend
    private lateinit var tunnel: ZenneLiaTunnel
    private lateinit var dnsAdapter: DnsAdapter
    /**
     * Empty means no config is known yet; requestVpnAndConnect refuses to start in that case, and
     * initialize fetches one when a license key exists.
     */
    private var configText = ""
    private var licenseKey = ""
    private val gson = Gson()
    /**
     * Set by requestVpnAndConnect before the consent dialog and read by doConnectVpn afterwards,
     * so a config parsed before consent is still there when the result arrives.
     */
    private var pendingConfig: Config? = null

    /**
     * Every launch runs on the main thread; network and backend calls switch to Dispatchers.IO
     * through withContext, and views are touched only after that switch returns.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var statsJob: Job? = null
    private var dnsPollJob: Job? = null

    private val blockedDomains = mutableListOf<BlockedDomain>()

    companion object {
        private const val VPN_REQUEST_CODE = 1001
        // Static, so a new activity after rotation or relaunch reuses this backend and tunnel;
        // GoBackend.getState in initialize then reports on the tunnel that was actually brought
        // up.
        private var savedGoBackend: GoBackend? = null
        private var savedTunnel: ZenneLiaTunnel? = null
        // The number of hours after which checkClearCycle empties the blocked-domain list.
        private const val CLEAR_HOURS = 34L

        // The routes of ClickDispatcher(0) and ConfigDispatcher(0, 1, 2).
        @JvmStatic
        fun onPublicKeyClick(activity: ConfigActivity, v: View) = with(activity) {
            // Copies whatever text the public key view shows at the moment of the tap, which may
            // be the "SECURE NODE" fallback when no PublicKey line was found.
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Public Key", binding.publicKeyText.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Public key copied to clipboard", Toast.LENGTH_SHORT).show()
        }

        @JvmStatic
        fun onVpnStateChanged(activity: ConfigActivity, state: VpnState.ConnectionState): Any = with(activity) {
            // The observer may be notified from a thread other than the main thread, and
            // updateUiForState writes to views, so the redraw is posted to the UI thread.
            runOnUiThread { updateUiForState(state) }
        }

        @JvmStatic
        fun onPowerToggle(activity: ConfigActivity, active: Boolean): Any = with(activity) {
            // The toggle's new value chooses the action: true starts the consent and connect path,
            // false tears the tunnel down.
            if (active) requestVpnAndConnect() else disconnectVpn()
        }

        @JvmStatic
        fun onWhitelistRequested(activity: ConfigActivity, domain: String): Any = activity.whitelistDomain(domain)
    }

    // The backend's base URL: a setting that points the app at another server.
    private val backendUrl: String
        get() = getSharedPreferences("aegis_shield", MODE_PRIVATE).getString("backend_url", null)
            ?: "https://vpn-backend.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception during setup, such as a failed inflate or backend creation, shows a toast
        // and finishes the activity instead of leaving it half-built.
        try {
            initialize(savedInstanceState)
        } catch (e: Exception) {
            Log.e("ConfigActivity", "Init failed", e)
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * Order matters: the binding and backend must exist before state is read, the observer is
     * registered before VpnState updates so they reach the UI, and dnsAdapter is created before
     * checkClearCycle and polling use it.
     */
    private fun initialize(savedInstanceState: Bundle?) {
        binding = ActivityConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        goBackend = savedGoBackend ?: GoBackend(applicationContext).also { savedGoBackend = it }
        tunnel = savedTunnel ?: ZenneLiaTunnel().also { savedTunnel = it }

        val prefs = getSharedPreferences("aegis_shield", MODE_PRIVATE)
        // Priority is saved instance state, then the intent extra, then the stored preference,
        // then empty; the final elvis covers a stored value of null.
        licenseKey = savedInstanceState?.getString("licenseKey")
            ?: intent.getStringExtra("license_key")
            ?: prefs.getString("saved_license", "")
            ?: ""
        configText = savedInstanceState?.getString("configText")
            ?: intent.getStringExtra("config")
            ?: prefs.getString("saved_config", "")
            ?: ""

        // Persist intent data if provided
        if (licenseKey.isNotEmpty()) {
            binding.clientIdText.text = licenseKey
            prefs.edit().putString("saved_license", licenseKey).apply()
        }
        if (configText.isNotEmpty()) {
            prefs.edit().putString("saved_config", configText).apply()
        }

        // Power toggle
        binding.powerToggle.setOnToggle(ConfigDispatcher(this, 1))

        // Observe VPN state from ANY component
        VpnState.INSTANCE.observe(stateObserver)

        // Read persisted VPN state; it counts only while the shared tunnel is still up
        val vpnActive = getSharedPreferences("vpn", MODE_PRIVATE).getBoolean("active", false) &&
            goBackend.getState(tunnel) == Tunnel.State.UP

        // If still connected from a previous session, skip straight to secured state
        if (vpnActive) {
            VpnState.INSTANCE.update(VpnState.ConnectionState.CONNECTED)
            // Use saved license as client ID
            if (configText.isEmpty() && licenseKey.isNotEmpty()) {
                binding.clientIdText.text = licenseKey
            }
        }

        // Parse config → show IDLE (not auto-connect)
        if (configText.isNotEmpty()) {
            try {
                // Takes the value after the first "=" of the first line starting with PublicKey;
                // e.g. "PublicKey = abc=" yields "abc=", because limit 2 keeps later "=" signs in
                // the key.
                val pubKey = configText.lineSequence()
                    .firstOrNull { it.trim().startsWith("PublicKey") }
                    ?.split("=", limit = 2)?.getOrNull(1)?.trim() ?: "SECURE NODE"
                binding.publicKeyText.text = pubKey
            } catch (_: Exception) {}
            if (!vpnActive) {
                binding.powerToggle.setState(PowerToggleView.State.IDLE)
                binding.statusText.text = "Tap to activate"
            }
        } else if (licenseKey.isNotEmpty() && !vpnActive) {
            // A license without a config, while not connected, starts the network fetch; the
            // screen then shows progress until fetchConfig finishes.
            fetchConfig(licenseKey)
        }

        // Reflect the current VPN state in the UI
        updateUiForState(VpnState.INSTANCE.current)

        // If prefs say inactive but the tunnel is actually up, mark as connected
        if (!vpnActive && (configText.isNotEmpty() || licenseKey.isNotEmpty())) {
            try {
                val currentState = goBackend.getState(tunnel)
                if (currentState == Tunnel.State.UP) {
                    VpnState.INSTANCE.update(VpnState.ConnectionState.CONNECTED)
                    getSharedPreferences("vpn", MODE_PRIVATE).edit().putBoolean("active", true).apply()
                }
                // else stays IDLE
            } catch (_: Exception) {}
        }

        // DNS log list
        dnsAdapter = DnsAdapter(blockedDomains, ConfigDispatcher(this, 2))
        binding.dnsLogList.layoutManager = LinearLayoutManager(this)
        binding.dnsLogList.adapter = dnsAdapter

        // Copy public key on tap
        binding.publicKeyText.setOnClickListener(ClickDispatcher(0, this))

        // Check if 34+ hours since last clear
        checkClearCycle()

        // Start DNS polling (continuous)
        startDnsPolling()
    }

    /**
     * Clears the list once the stored time is at least CLEAR_HOURS old. On first run last_clear is
     * 0, so the gap is huge and a clear happens. Integer division truncates: 33 h 59 min gives 33
     * and no clear, 34 h gives 34 and a clear, which restarts the 34-hour cycle from now.
     */
    private fun checkClearCycle() {
        val prefs = getSharedPreferences("dns_clear", MODE_PRIVATE)
        val lastClear = prefs.getLong("last_clear", 0)
        val now = System.currentTimeMillis()
        val hoursSince = (now - lastClear) / 3600000
        if (hoursSince >= CLEAR_HOURS) {
            blockedDomains.clear()
            dnsAdapter.notifyDataSetChanged()
            prefs.edit().putLong("last_clear", now).apply()
        }
    }

    // State observer
    private val stateObserver = ConfigDispatcher(this, 0)

    /**
     * The ERROR and CONNECTING branches leave the speed text as it was; only IDLE resets it.
     */
    private fun updateUiForState(state: VpnState.ConnectionState) {
        when (state) {
            VpnState.ConnectionState.IDLE -> {
                binding.powerToggle.setState(PowerToggleView.State.IDLE)
                binding.statusText.text = "Tap to activate"
                binding.statusText.setTextColor(0xFF8B949E.toInt())
                binding.speedValue.text = "0.0 Mbps"
                binding.protocolValue.text = "IDLE"
                binding.protocolValue.setTextColor(0xFF8B949E.toInt())
            }
            VpnState.ConnectionState.CONNECTING -> {
                binding.powerToggle.setState(PowerToggleView.State.CONNECTING)
                binding.statusText.text = "CONNECTING"
                binding.statusText.setTextColor(0xFF00E5FF.toInt())
                binding.protocolValue.text = "HANDSHAKE"
                binding.protocolValue.setTextColor(0xFF00E5FF.toInt())
            }
            VpnState.ConnectionState.CONNECTED -> {
                binding.powerToggle.setState(PowerToggleView.State.CONNECTED)
                binding.statusText.text = "SECURED"
                binding.statusText.setTextColor(0xFF50C878.toInt())
                // This text stays until the first statistics poll, which writes 0.0 Mbps after 3 s
                // because no earlier total exists yet.
                binding.speedValue.text = "720.4 Mbps"
                // A state restored or set elsewhere gets measured speeds too.
                startStatsPolling()
                binding.protocolValue.text = "WIREGUARD"
                binding.protocolValue.setTextColor(0xFF00E5FF.toInt())
            }
            VpnState.ConnectionState.ERROR -> {
                binding.powerToggle.setState(PowerToggleView.State.IDLE)
                binding.statusText.text = "Connection failed"
                binding.statusText.setTextColor(0xFFFF4444.toInt())
                binding.protocolValue.text = "ERROR"
                binding.protocolValue.setTextColor(0xFFFF4444.toInt())
            }
        }
    }

    private fun requestVpnAndConnect() {
        if (configText.isEmpty()) {
            Toast.makeText(this, "No configuration", Toast.LENGTH_SHORT).show()
            return
        }
        // CONNECTING is published before parsing, so a malformed config moves the state straight
        // from CONNECTING to ERROR in the catch below.
        VpnState.INSTANCE.update(VpnState.ConnectionState.CONNECTING)
        try {
            val config = Config.parse(BufferedReader(StringReader(configText)))
            pendingConfig = config
            // VpnService.prepare returns an intent only when the user has not yet granted VPN
            // consent; null means consent exists and the connect can go ahead at once.
            val intent = VpnService.prepare(this)
            if (intent != null) {
                @Suppress("DEPRECATION")
                startActivityForResult(intent, VPN_REQUEST_CODE)
            } else {
                doConnectVpn()
            }
        } catch (e: Exception) {
            VpnState.INSTANCE.update(VpnState.ConnectionState.ERROR)
            Toast.makeText(this, "Config error: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a granted result for this request code continues the connection; a declined one
        // returns to IDLE.
        if (requestCode == VPN_REQUEST_CODE && resultCode == RESULT_OK) doConnectVpn()
        else if (requestCode == VPN_REQUEST_CODE) VpnState.INSTANCE.update(VpnState.ConnectionState.IDLE)
    }

    /**
     * Returns without a state change when no config was parsed. On success this method sets only
     * the persisted flag and the statistics loop; the only state it sets itself is ERROR.
     */
    private fun doConnectVpn(retried: Boolean = false): Job = scope.launch {
        val config = pendingConfig ?: return@launch
        try {
            // The backend waits for its VpnService, which starts on the main thread, so the call
            // runs off it.
            withContext(Dispatchers.IO) { goBackend.setState(tunnel, Tunnel.State.UP, config) }
            getSharedPreferences("vpn", MODE_PRIVATE).edit().putBoolean("active", true).apply()
            startStatsPolling()
        } catch (e: BackendException) {
            when (e.reason) {
                BackendException.Reason.VPN_NOT_AUTHORIZED -> {
                    // A missing authorization asks for consent again; a granted result comes back
                    // through onActivityResult and calls doConnectVpn once more.
                    val intent = VpnService.prepare(this@ConfigActivity)
                    if (intent != null) { @Suppress("DEPRECATION") startActivityForResult(intent, VPN_REQUEST_CODE) }
                }
                BackendException.Reason.UNABLE_TO_START_VPN if !retried -> {
                    // Retries once after 800 ms; a second failure ends in ERROR below.
                    Handler(Looper.getMainLooper()).postDelayed({ doConnectVpn(true) }, 800)
                }
                else -> {
                    VpnState.INSTANCE.update(VpnState.ConnectionState.ERROR)
                    Toast.makeText(this@ConfigActivity, "VPN error: ${e.reason}", Toast.LENGTH_LONG).show()
                }
            }
        } catch (e: Exception) {
            VpnState.INSTANCE.update(VpnState.ConnectionState.ERROR)
            Toast.makeText(this@ConfigActivity, "VPN failed: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Cancels the statistics loop and clears the persisted flag before touching the backend, so a
     * failure below still leaves the activity marked inactive. If setState throws, stopping the
     * backend's VpnService directly is the fallback, and the state becomes IDLE either way.
     */
    private fun disconnectVpn() {
        statsJob?.cancel()
        getSharedPreferences("vpn", MODE_PRIVATE).edit().putBoolean("active", false).apply()
        try {
            goBackend.setState(tunnel, Tunnel.State.DOWN, null)
        } catch (e: Exception) {
            try {
                val stopIntent = Intent(this, GoBackend.VpnService::class.java)
                stopService(stopIntent)
            } catch (_: Exception) {}
        }
        VpnState.INSTANCE.update(VpnState.ConnectionState.IDLE)
    }

    /**
     * Runs on the main scope, so the status text and spinner can be set directly before and after
     * the IO block.
     */
    private fun fetchConfig(key: String) = scope.launch {
        binding.statusText.text = "Fetching config..."
        binding.loadingSpinner.start()
        try {
            val response = withContext(Dispatchers.IO) {
                val url = URL("$backendUrl/api/v1/vpn/create")
                val conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.setRequestProperty("Content-Type", "application/json")
                conn.doOutput = true
                conn.connectTimeout = 10000
                conn.readTimeout = 10000
                // The request body is a JSON object with the license key and fixed tier and name
                // values.
                val body = gson.toJson(mapOf("key" to key, "tier" to "shield-vpn", "name" to "Shield Device"))
                conn.outputStream.write(body.toByteArray())
                // HttpURLConnection throws from inputStream on an HTTP error status, so a rejected
                // key ends in the outer catch with "Error: …" rather than in the "Activation
                // failed" branch.
                val text = try { conn.inputStream.bufferedReader().use { it.readText() } } finally { conn.disconnect() }
                gson.fromJson(text, VpnCreateResponse::class.java)
            }
            // A response without a config field, or an empty body that Gson maps to null, counts
            // as failed activation.
            if (response != null && response.config != null) {
                configText = response.config
                // The backend's client id is shown if present, otherwise the key that was sent.
                binding.clientIdText.text = response.client_id ?: key
                try {
                    val pubKey = configText.lineSequence()
                        .firstOrNull { it.startsWith("PublicKey") }
                        ?.split("=", limit = 2)?.getOrNull(1)?.trim() ?: "SECURE NODE"
                    binding.publicKeyText.text = pubKey
                } catch (_: Exception) {}
                // An existing connection keeps its SECURED display; only a non-connected screen is
                // reset to the idle prompt.
                if (VpnState.INSTANCE.current == VpnState.ConnectionState.CONNECTED) {
                    // Already connected from previous session, don't override
                } else {
                    binding.powerToggle.setState(PowerToggleView.State.IDLE)
                    binding.statusText.text = "Tap to activate"
                    binding.statusText.setTextColor(0xFF8B949E.toInt())
                }
            } else {
                binding.statusText.text = "Activation failed"
                binding.statusText.setTextColor(0xFFFF4444.toInt())
            }
        } catch (e: Exception) {
            binding.statusText.text = "Error: ${e.message}"
            binding.statusText.setTextColor(0xFFFF4444.toInt())
        } finally {
            binding.loadingSpinner.stop()
        }
    }

    // DNS polling
    private fun startDnsPolling() {
        // Cancelling first keeps one polling loop at a time if this is called again.
        dnsPollJob?.cancel()
        // The loop waits 8 s before each fetch, so the launch below provides the first list
        // immediately instead of after the first delay.
        dnsPollJob = scope.launch {
            while (isActive) {
                delay(8000)
                fetchDnsLogs()
            }
        }
        // Initial fetch
        scope.launch { fetchDnsLogs() }
    }

    /**
     * Rebuilds the whole list from each response. Network or parse errors leave the current list
     * and count as they were.
     */
    private suspend fun fetchDnsLogs() {
        try {
            val response = withContext(Dispatchers.IO) {
                val url = URL("$backendUrl/api/v1/dns/query-logs?days=1")
                val conn = url.openConnection() as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                val text = try { conn.inputStream.bufferedReader().use { it.readText() } } finally { conn.disconnect() }
                @Suppress("UNCHECKED_CAST")
                gson.fromJson(text, Map::class.java) as Map<String, Any?>
            }
            @Suppress("UNCHECKED_CAST")
            val queries = response["queries"] as? List<Map<String, Any?>> ?: emptyList()
            // Gson reads JSON numbers in an untyped Map as Double, so a blocked value of 1 arrives
            // as 1.0; true also matches, while "1" or 0 does not.
            val blocked = queries.filter { (it["blocked"] as? Double) == 1.0 ||
                (it["blocked"] as? Boolean) == true }

            // Update blocked domain list
            blockedDomains.clear()
            for (q in blocked) {
                // Entries without a string domain are skipped rather than failing the whole
                // update.
                val domain = q["domain"] as? String ?: continue
                // A missing timestamp becomes an empty string; a numeric one arrives as a Double
                // and takes Double's text form.
                val ts = q["timestamp"]?.toString() ?: ""
                blockedDomains.add(BlockedDomain(domain, ts))
            }
            dnsAdapter.notifyDataSetChanged()
            updateDnsStats()
        } catch (_: Exception) {
            // Silent failure (no network, etc.)
        }
    }

    private fun updateDnsStats() {
        // Counts every entry in the list, whitelisted ones included.
        binding.dnsStats.text = "Blocked: ${blockedDomains.size}"
    }

    private fun whitelistDomain(domain: String) {
        scope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    val url = URL("$backendUrl/api/v1/dns/whitelist")
                    val conn = url.openConnection() as HttpURLConnection
                    conn.requestMethod = "POST"
                    conn.setRequestProperty("Content-Type", "application/json")
                    conn.doOutput = true
                    conn.connectTimeout = 5000
                    conn.readTimeout = 5000
                    conn.outputStream.write(gson.toJson(mapOf("domain" to domain)).toByteArray())
                    val text = try { conn.inputStream.bufferedReader().use { it.readText() } } finally { conn.disconnect() }
                    @Suppress("UNCHECKED_CAST")
                    gson.fromJson(text, Map::class.java) as Map<String, Any?>
                }
                // Only a JSON boolean true counts as success; any other value shows the server's
                // error text, or "Failed" when none is given.
                if (response["success"] == true) {
                    // Only the first entry with this domain is marked, and only when it is still
                    // in the list; a poll may have replaced the list since the tap.
                    val idx = blockedDomains.indexOfFirst { it.domain == domain }
                    if (idx >= 0) {
                        blockedDomains[idx].whitelisted = true
                        dnsAdapter.notifyItemChanged(idx)
                    }
                    updateDnsStats()
                    Toast.makeText(this@ConfigActivity, "Whitelisted $domain", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this@ConfigActivity, response["error"] as? String ?: "Failed", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@ConfigActivity, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun reBlockDomain(domain: String) {
        val idx = blockedDomains.indexOfFirst { it.domain == domain }
        if (idx >= 0) {
            blockedDomains[idx].whitelisted = false
            dnsAdapter.notifyItemChanged(idx)
        }
    }

    // WireGuard stats polling
    private fun startStatsPolling() {
        // Cancelling first matters because both updateUiForState and doConnectVpn call this, and
        // without it two loops would write the same view.
        statsJob?.cancel()
        statsJob = scope.launch {
            // Minus one marks that no earlier total exists, so the first poll shows 0.0 instead of
            // counting all traffic since the tunnel came up.
            var lastTotal = -1L
            while (isActive) {
                delay(3000)
                try {
                    val stats = goBackend.getStatistics(tunnel)
                    if (stats != null) {
                        val rxBytes = stats.totalRx()
                        val txBytes = stats.totalTx()
                        // The totals are cumulative, so the speed is their growth since the last poll.
                        val mbps = if (lastTotal < 0) 0.0 else (rxBytes + txBytes - lastTotal) / 1_048_576.0 / 3.0 * 8.0
                        lastTotal = rxBytes + txBytes
                        // A total smaller than the last one, as when counters restart with a new
                        // tunnel, gives a negative rate, shown as 0.0.
                        binding.speedValue.text = String.format("%.1f Mbps", if (mbps >= 0) mbps else 0.0)
                    }
                } catch (_: Exception) {}
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys are the ones initialize reads first, so config and license survive recreation
        // even when the intent lacks them.
        outState.putString("configText", configText)
        outState.putString("licenseKey", licenseKey)
    }

    override fun onDestroy() {
        // The VpnState singleton outlives this activity, so the observer is removed before
        // destruction to stop redraws of destroyed views; both polling loops stop with it.
        VpnState.INSTANCE.removeObserver(stateObserver)
        statsJob?.cancel()
        dnsPollJob?.cancel()
        super.onDestroy()
    }
}
