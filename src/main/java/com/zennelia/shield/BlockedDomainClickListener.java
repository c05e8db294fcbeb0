/*
 * Binds a dialog button to a DnsAdapter and a BlockedDomain, so that a click forwards both to
 * DnsAdapter.confirmWhitelist, together with the dialog and the index of the pressed button.
 */
package com.zennelia.shield;

import android.content.DialogInterface;

public final class BlockedDomainClickListener implements DialogInterface.OnClickListener {
    public final DnsAdapter adapter;
    public final BlockedDomain domain;

    public BlockedDomainClickListener(DnsAdapter adapter, BlockedDomain domain) {
        this.adapter = adapter;
        this.domain = domain;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DnsAdapter.confirmWhitelist(this.adapter, this.domain, dialogInterface, which);
    }
}
