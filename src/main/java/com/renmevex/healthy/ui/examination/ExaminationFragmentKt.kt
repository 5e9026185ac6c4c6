package com.renmevex.healthy.ui.examination
