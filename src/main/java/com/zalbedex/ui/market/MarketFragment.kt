/*
 * Shows the market list through MarketAdapter and acts as its callback. Row clicks go to
 * MarketFragmentViewModel, whose actions come back as adapter updates, rewarded ads or purchases.
 * While started, the fragment also listens to purchase and ad events: each bought product adds its
 * reward coins, and premium also marks the adapter, while a rewarded extra-coins ad adds its
 * coins. The list is rebuilt on each refresh, and pending rewards are checked on each resume.
 */
package com.zalbedex.ui.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.PurchaseManager
import app.market.MarketAdapter
import base.BaseBindingFragment
import com.zalbedex.databinding.FragmentMarketBinding
import com.zalbedex.dataClasses.HeaderItem
import com.zalbedex.db.models.GameModel
import com.zalbedex.enums.EIabProduct
import com.zalbedex.enums.EMarketNormalRowType
import com.zalbedex.managers.adsManager.AdsManager
import com.zalbedex.quizmania.R
import com.zalbedex.ui.main.MainActivity
import com.zalbedex.ui.market.MarketFragmentViewModel.MarketAction
import config.AppConfig
import kotlinx.coroutines.launch
import localization.Localizer
import navigation.navigate

/** The market: coins bundles, premium, our games, rewarded video, social and language rows. */
class MarketFragment : BaseBindingFragment<FragmentMarketBinding>(), MarketAdapter.MarketCallback {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMarketBinding
        get() = FragmentMarketBinding::inflate
    override val layoutDestinationId: Int
        get() = R.id.marketFragment
    override val headerItem: HeaderItem
        get() = HeaderItem(Localizer.localize("market_title"))

    private val viewModel: MarketFragmentViewModel by viewModels()
    /**
     * The adapter is created once per fragment instance, so it outlives view re-creation;
     * onDestroyView detaches it from the RecyclerView that is being dropped.
     */
    private val adapter = MarketAdapter(this)
    /**
     * The ads manager is read from MainActivity on each access, so this works only while the
     * fragment is attached to that activity; requireActivity throws otherwise.
     */
    private val adsManager: AdsManager
        get() = (requireActivity() as MainActivity).adsManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvMarket.layoutManager = LinearLayoutManager(requireContext())
        binding.rvMarket.adapter = adapter
    }

    /** Also the header's refresh button: the whole list is built again. */
    override fun onRefresh() {
        viewModel.init()
    }

    override fun onResume() {
        super.onResume()
        // back from a shared or installed app: show the reward paid meanwhile, mark games installed meanwhile
        viewModel.grantPendingReward()
    }

    override fun onDestroyView() {
        binding.rvMarket.adapter = null
        super.onDestroyView()
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        // Three collectors run together while the fragment is started and stop when it stops.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.actionFlow.collect { onAction(it) } }
                launch {
                    purchaseManager.events.collect {
                        // PREMIUM also updates the adapter row; every purchase, premium included,
                        // adds its rewardAmount coins through the view model.
                        if (it is PurchaseManager.Event.Purchased) {
                            if (it.item == EIabProduct.PREMIUM) adapter.markPremium()
                            viewModel.addCoins(it.item.rewardAmount)
                        }
                    }
                }
                launch {
                    adsManager.adEventFlow.collect {
                        // Only a closed extra-coins ad that was rewarded pays out; a close without
                        // a reward is ignored.
                        if (it is AdsManager.AdEvent.OnExtraCoinsRewardedAdClosed && it.isRewarded) viewModel.rewardCoins(it.rewardAmount)
                    }
                }
            }
        }
    }

    private fun onAction(action: MarketAction) {
        when (action) {
            is MarketAction.InitComplete -> adapter.setItems(action.marketData)
            is MarketAction.ShowRewardedAd -> adsManager.showRewardedAd(action.rewardVideoData)
            is MarketAction.OnNormalRowRewarded -> adapter.markRewarded(action.marketNormalRowType)
            is MarketAction.OnGameDownloaded -> adapter.markDownloaded(action.itemIndexToNotify)
            is MarketAction.PurchaseCoins ->
                EIabProduct.values().firstOrNull { it.id == action.productId }?.let { purchaseManager.purchase(requireActivity(), it) }
            // Coins being added and an explicit refresh request both rebuild the whole list
            // through onRefresh.
            MarketAction.OnCoinsAdded -> onRefresh()
            MarketAction.OnRankUsRequested -> Unit // the store is already open
            MarketAction.OnRefreshRequested -> onRefresh()
        }
    }

    override fun onClaimReward(gameModel: GameModel) = viewModel.onGameClaimed(gameModel)

    override fun openGame(packageName: String) = viewModel.onOpenGameClicked(packageName)

    override fun onNormalRowClicked(rowType: EMarketNormalRowType) {
        when (rowType) {
            // LANGUAGE opens the language screen from the market destination, and RATE_US goes to
            // the view model. The rewarded video, WhatsApp, Facebook, Instagram and TikTok rows
            // reach the view model with the localized share text, which carries the app's WhatsApp
            // share URL.
            EMarketNormalRowType.LANGUAGE -> navigate(R.id.chooseLanguageFragment, layoutDestinationId)
            EMarketNormalRowType.RATE_US -> viewModel.onRankUsClicked()
            else -> viewModel.onNormalRowClicked(rowType, Localizer.localize("whatsapp_share_text", args = listOf(AppConfig.getWhatsappShareUrl())))
        }
    }

    override fun onIabProductClicked(productId: String) = viewModel.onProductPurchaseRequested(productId)

    /**
     * The premium row uses the same purchase path as a coin bundle, passing the PREMIUM product
     * id.
     */
    override fun onPremiumRowClicked() = viewModel.onProductPurchaseRequested(EIabProduct.PREMIUM.id)

    override fun onPremiumChanged(isPremium: Boolean) = viewModel.onPremiumPurchaseLongClicked(isPremium)

    /**
     * The adapter's rate-us click and the RATE_US row both end in onRankUsClicked.
     */
    override fun onRateUsClicked() = viewModel.onRankUsClicked()
}
