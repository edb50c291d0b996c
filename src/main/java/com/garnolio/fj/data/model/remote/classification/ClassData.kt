package com.garnolio.fj.data.model.remote.classification
